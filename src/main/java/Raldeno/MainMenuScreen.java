/*
 * The first menu, with championships and hot seat entries that wrap at both ends. Back quits the
 * MIDlet. Confirm records the game type, then opens the reset prompt for championships or the
 * player count menu for hot seat.
 */
package Raldeno;

public final class MainMenuScreen extends OptionMenu {
   public MainMenuScreen() {
      super(true);
      this.items.addElement(new MenuItem(Application.strings.get("GAME_TYPE_CHAMPIONSHIPS")));
      this.items.addElement(new MenuItem(Application.strings.get("GAME_TYPE_HOT_SEAT")));
      this.setSoftKeyIcons(ResourceImages.confirmIcon, ResourceImages.backIcon);
   }

   protected final void onBack() {
      Application.getInstance().notifyDestroyed();
   }

   protected final void onConfirm() {
      // The entry's index is the game type: 0 championships, 1 hot seat.
      GameState.gameType = this.cursor;
      Application.getInstance().setScreen(this.cursor == 0 ? new ResetConfirmMenu(0) : new PlayerCountMenu());
   }
}
