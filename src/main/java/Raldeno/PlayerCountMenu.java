/*
 * Hot-seat setup screen where the user picks between 2 and 4 players, kept in the static
 * playerCount so the choice outlives this screen. handleKey turns key presses into changes of the
 * count. Fire sets the track index to 0 and switches to a new RaceScreen, and back goes through
 * ScreenNavigator. paint draws a label, the current count and an arrow whose frame alternates as
 * scroll advances animationTime.
 */
package Raldeno;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PlayerCountMenu extends BaseScreen {
   /**
    * Static, so the value survives across instances of this menu; handleKey keeps it within 2..4.
    */
   public static int playerCount = 2;
   private static int unused = 0;

   protected final void onBack() {
      ScreenNavigator.navigate(this, 0, 3);
   }

   protected final void onConfirm() {
      ImageLoader.trackIndex = 0;
      Application.getInstance().setScreen(new RaceScreen());
   }

   public final void onShow() {
   }

   protected final void onKeyPressed(int keyCode) {
   }

   public final void scroll(long delta) {
      // Time runs three times as fast as delta here; paint switches the arrow frame every 4096
      // units, so the frame flips about every 1365 delta units.
      this.animationTime += delta * 3L;
   }

   protected final void handleKey(int keyCode) {
      // Number keys 2, 8, 4, 6 and 5 override whatever getGameAction returned, so the keypad works
      // like game keys; UP and DOWN are mapped but ignored below.
      int action = canvas.getGameAction(keyCode);
      if(keyCode == Canvas.KEY_NUM2) {
         action = Canvas.UP;
      } else if(keyCode == Canvas.KEY_NUM8) {
         action = Canvas.DOWN;
      } else if(keyCode == Canvas.KEY_NUM4) {
         action = Canvas.LEFT;
      } else if(keyCode == Canvas.KEY_NUM6) {
         action = Canvas.RIGHT;
      } else if(keyCode == Canvas.KEY_NUM5) {
         action = Canvas.FIRE;
      }

      if(action == Canvas.FIRE) {
         this.onConfirm();
      } else if(action == Canvas.RIGHT) {
         // Presses past either bound do nothing, so the count never leaves 2..4.
         if(playerCount < 4) {
            ++playerCount;
         }
      } else if(action == Canvas.LEFT) {
         if(playerCount > 2) {
            --playerCount;
         }
      }

   }

   public final void paint(Graphics graphics) {
      // The count sits 78 px above the bottom, with the label one lineHeight above it and the
      // arrow one below; a 12 px font gives lineHeight 18.
      int y = Application.screenHeight - 9 - 69;
      int x1 = Application.screenWidth / 2;
      int lineHeight = 3 * Application.font.getHeight() / 2;
      BaseScreen.drawText(graphics, Application.strings.get("EDIT_PLAYERS_NUM_PLAYERS"), x1, y - lineHeight, 3, 0);
      BaseScreen.drawText(graphics, Application.font.format("" + playerCount), x1, y, 3, 0);
      // The cast applies before the division, so animationTime 5000 gives 5000/4096 = 1, then 1 %
      // 2 = 1, and arrows[1] is drawn.
      Image arrow = ResourceImages.arrows[(int) this.animationTime / 4096 % 2];
      // Anchor 33 is HCENTER|BOTTOM, so the arrow's bottom centre sits on that point.
      graphics.drawImage(arrow, x1, y + lineHeight, 33);
   }

   public PlayerCountMenu() {
      this.setSoftKeyIcons(ResourceImages.confirmIcon, ResourceImages.backIcon);
      this.setHeader(new MenuItem(Application.strings.get("GAME_TYPE_HOT_SEAT")));
   }
}
