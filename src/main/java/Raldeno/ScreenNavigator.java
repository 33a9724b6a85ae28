package Raldeno;

public final class ScreenNavigator {
   // Menu 0 is the main menu; the entry is counted round its entries.
   public static void navigate(BaseScreen from, int menu, int entry) {
      OptionMenu target = new MainMenuScreen();
      Application.getInstance().setScreen(target);
      target.cursor = entry % target.items.size();
   }
}
