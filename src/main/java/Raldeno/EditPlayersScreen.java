/*
 * Shows the one player name in the middle of the screen and lets FIRE open a native text box of up
 * to 16 characters to edit it. The box's OK command copies the text back into the static
 * playerName and returns the display to the shared canvas. Confirm saves the name and moves on to
 * GameState; back returns to the main menu.
 */
package Raldeno;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class EditPlayersScreen extends BaseScreen implements CommandListener {
   /**
    * Shared with SaveData, GameState and the tests; SaveData.load fills it at start and save
    * writes it out.
    */
   public static String playerName;

   public EditPlayersScreen() {
      this.setSoftKeyIcons(ResourceImages.confirmIcon, ResourceImages.backIcon);
      this.setHeader(new MenuItem(Application.strings.get("GAME_TYPE_CHAMPIONSHIPS")));
   }

   protected final void onBack() {
      Application.getInstance().setScreen(new MainMenuScreen());
   }

   protected final void onConfirm() {
      SaveData.save();
      Application.getInstance().setScreen(new GameState());
   }

   public final void onShow() {
   }

   protected final void onKeyPressed(int keyCode) {
   }

   public final void scroll(long delta) {
   }

   protected final void handleKey(int keyCode) {
      if(canvas.getGameAction(keyCode) == Canvas.FIRE) {
         TextBox box = new TextBox(null, playerName, 16, TextField.ANY);
         box.addCommand(new Command(Application.strings.get("ID_OK"), Command.OK, 1));
         box.setCommandListener(this);
         Display.getDisplay(Application.getInstance()).setCurrent(box);
      }
   }

   public final void commandAction(Command command, Displayable displayable) {
      // The text box is the only thing given this listener, so the cast holds.
      playerName = ((TextBox) displayable).getString();
      Display.getDisplay(Application.getInstance()).setCurrent(canvas);
   }

   public final void paint(Graphics graphics) {
      // Anchor 3 is HCENTER|VCENTER, which drawText turns into a top anchor raised by half the
      // font height.
      drawText(graphics, playerName, Application.screenWidth / 2, Application.screenHeight / 2, 3, 0);
   }
}
