/*
 * Runs the real MIDlet in a headless emulator with an in-memory record store, then feeds keys and
 * clock ticks to whichever screen is current. boot pauses the clock thread, so only tick moves
 * time, one second (4096 units) per step. pixels renders a paint call into an off-screen image,
 * and shows looks for an exact colour in the current screen's drawing. All tests share the one
 * Application and its static state, so each test sets what it relies on.
 */
package Raldeno;

import static org.junit.Assert.*;

import java.util.function.Consumer;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {
   static Application app;
   static BaseScreen first;

   @BeforeClass
   public static void boot() throws Exception {
      // Both test classes call boot, but the app starts only while app is still unset.
      if(app == null) {
         System.setProperty("java.awt.headless", "true");
         org.microemu.app.Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "Raldeno.Application"});
         app = Application.getInstance();
         // Captured before any test changes the screen, for startShowsMainMenu.
         first = app.screen;
         // Stops the clock so that the tests alone move time.
         app.pauseApp();
         // The clock thread sleeps 40 ms between checks, so by now it has seen the cleared flag
         // and ended.
         Thread.sleep(200);
      }
   }

   static void press(int... keys) {
      for(int key : keys) {
         // Values 0 to 9 are game actions and are turned into key codes through the canvas; other
         // values, such as Canvas.KEY_NUM5 or the soft keys -6 and -7, pass through unchanged.
         app.screen.keyPressed(key < 0 || key > 9 ? key : BaseScreen.canvas.getKeyCode(key));
      }
   }

   static void tick(int seconds) {
      while(seconds-- > 0) {
         // Each step is one second.
         app.screen.scroll(4096);
      }
   }

   static int[] pixels(Consumer<Graphics> paint) {
      Image image = Image.createImage(Application.screenWidth, Application.screenHeight);
      int[] pixels = new int[Application.screenWidth * Application.screenHeight];
      Graphics graphics = image.getGraphics();
      // A new image is white, as the text is.
      graphics.fillRect(0, 0, Application.screenWidth, Application.screenHeight);
      paint.accept(graphics);
      image.getRGB(pixels, 0, Application.screenWidth, 0, 0, Application.screenWidth, Application.screenHeight);
      return pixels;
   }

   static boolean shows(int colour) {
      for(int pixel : pixels(app.screen::draw)) {
         // The alpha byte is masked off, so only the RGB value is compared.
         if((pixel & 0xffffff) == colour) {
            return true;
         }
      }
      return false;
   }

   @Test
   public void startShowsMainMenu() {
      assertTrue(first instanceof MainMenuScreen);
   }

   @Test
   public void hotSeatCountsPlayersStartsRaceAndGoesBack() {
      app.setScreen(new PlayerCountMenu());
      PlayerCountMenu.playerCount = 2;
      press(Canvas.LEFT, Canvas.KEY_NUM4);
      assertEquals(2, PlayerCountMenu.playerCount);
      press(Canvas.RIGHT, Canvas.KEY_NUM6, Canvas.RIGHT);
      assertEquals(4, PlayerCountMenu.playerCount);
      ImageLoader.trackIndex = 1;
      press(Canvas.KEY_NUM5);
      assertTrue(app.screen instanceof RaceScreen);
      // Confirming with key 5 is expected to reset trackIndex to 0 before the race.
      assertEquals(0, ImageLoader.trackIndex);
      app.setScreen(new PlayerCountMenu());
      // -7 is the back soft key, which is expected to land on the main menu with the hot seat
      // entry, index 1, selected.
      press(-7);
      assertEquals(1, ((MainMenuScreen) app.screen).cursor);
   }

   @Test
   public void resetYesClearsSavedNameAndNoKeepsIt() {
      EditPlayersScreen.playerName = "Ann";
      SaveData.save();
      app.setScreen(new ResetConfirmMenu(0));
      // -7 routes to onBack; here the save is expected to survive and the screen to move on to
      // GameState.
      press(-7);
      assertTrue(app.screen instanceof GameState);
      SaveData.load();
      assertEquals("Ann", EditPlayersScreen.playerName);
      app.setScreen(new ResetConfirmMenu(0));
      // -6 routes to onConfirm, which is expected to delete the store, so a fresh load gives the
      // default name Player.
      press(-6);
      assertTrue(app.screen instanceof EditPlayersScreen);
      assertEquals("Player", EditPlayersScreen.playerName);
      // The name is set first, so the check proves the value comes from load and is not left over.
      EditPlayersScreen.playerName = "Ann";
      SaveData.load();
      assertEquals("Player", EditPlayersScreen.playerName);
   }

   @Test
   public void raceRunsFromStartKeyToFinishWithSplitsAndNitro() {
      GameState.gameType = 1;
      PlayerCountMenu.playerCount = 2;
      app.setScreen(new RaceScreen());
      Car car = Application.race.getCurrentCar();
      // The first FIRE only starts the countdown.
      press(Canvas.FIRE);
      // After two seconds the countdown is at stage 2, the car still waits, and no nitro colour is
      // drawn.
      tick(2);
      assertEquals(0, car.getState());
      assertFalse(shows(0x008C11));
      // GO: the car starts and the nitro bar shows.
      tick(1);
      assertEquals(1, car.getState());
      assertTrue(shows(0x008C11));
      // Together with the GO second this makes ten plain seconds, one full first lap, so
      // lastLapTime is 10 s.
      tick(9);
      press(Canvas.DOWN);
      // The second lap takes 11 s, one braked second at speed 50 and then ten at 100, which leaves
      // 50 speed-seconds over and a split of +1 s.
      tick(11);
      assertTrue(shows(0xff0000));
      // The tank is full after eight seconds, so the boost spends one level and gives a second at
      // speed 150.
      press(Canvas.UP);
      tick(9);
      assertEquals(2, car.getState());
      // The last lap runs 50 + 150 + 8 × 100 = 1000, finishing in 9 s; lapTime is kept at finish,
      // so the clock reads 9000 ms.
      assertEquals(9000, car.getLapTime());
      assertTrue(shows(0x00ff00));
      assertFalse(shows(0x008C11));
      // Hot seat: the second player races on a new race, then the main menu opens.
      press(Canvas.FIRE);
      // A new Race was built for the second player, so its car waits in state 0.
      assertEquals(0, Application.race.getCurrentCar().getState());
      press(Canvas.FIRE);
      // Three countdown ticks and thirty plain seconds bring the second car through three
      // 10-second laps, with one tick to spare.
      tick(33);
      press(Canvas.FIRE);
      assertTrue(app.screen instanceof MainMenuScreen);
   }
}
