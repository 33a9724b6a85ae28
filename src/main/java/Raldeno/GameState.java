/*
 * Sits between the menus and the race and shows the player name. Confirm or FIRE opens a new
 * RaceScreen, and back returns to the main menu. The static gameType, set by MainMenuScreen, tells
 * RaceScreen whether players race in turn.
 */
package Raldeno;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameState extends BaseScreen {
   /**
    * 0 for championships and 1 for hot seat, copied from the main menu cursor.
    */
   public static int gameType;

   public GameState() {
      this.setSoftKeyIcons(ResourceImages.confirmIcon, ResourceImages.backIcon);
      this.setHeader(new MenuItem(Application.strings.get("GAME_TYPE_CHAMPIONSHIPS")));
   }

   protected final void onBack() {
      Application.getInstance().setScreen(new MainMenuScreen());
   }

   protected final void onConfirm() {
      Application.getInstance().setScreen(new RaceScreen());
   }

   public final void onShow() {
   }

   protected final void onKeyPressed(int keyCode) {
   }

   public final void scroll(long delta) {
   }

   protected final void handleKey(int keyCode) {
      if(canvas.getGameAction(keyCode) == Canvas.FIRE) {
         this.onConfirm();
      }
   }

   public final void paint(Graphics graphics) {
      drawText(graphics, EditPlayersScreen.playerName, Application.screenWidth / 2, Application.screenHeight / 2, 3, 0);
   }
}
