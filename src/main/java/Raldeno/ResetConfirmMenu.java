/*
 * Confirmation screen for clearing saved data. Confirm with selectedIndex 1 restores the default
 * player name, resets SaveData and opens EditPlayersScreen; any other index opens the main menu.
 * Back opens GameState.
 */
package Raldeno;

public final class ResetConfirmMenu extends OptionMenu {
   /**
    * Starts at 1, the value that sends onConfirm down the reset branch.
    */
   private int selectedIndex = 1;
   protected final void onBack() {
      Application.getInstance().setScreen(new GameState());
   }

   protected final void onConfirm() {
      if(this.selectedIndex == 1) {
         EditPlayersScreen.playerName = Application.strings.get("EDIT_PLAYERS_DEFAULT_PLAYER");
         SaveData.reset();
         Application.getInstance().setScreen(new EditPlayersScreen());
      } else {
         Application.getInstance().setScreen(new MainMenuScreen());
      }

   }

   public ResetConfirmMenu(int mode) {
      super(false);
      this.onShow();
      this.setTitle(Application.strings.get("RESET_GAME_DATA"));
      this.setSoftKeyIcons(ResourceImages.confirmIcon, ResourceImages.backIcon);
      this.setSoftKeyLabels(Application.strings.get("ID_YES"), Application.strings.get("ID_NO"));
      this.setHeader(new MenuItem(Application.strings.get("GAME_TYPE_CHAMPIONSHIPS")));
   }
}
