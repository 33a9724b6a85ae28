/*
 * Checks time formatting, the countdown drawing and text wrapping; the last two boot the emulator
 * through GameTest so the fonts and screen size exist.
 */
package Raldeno;

import static org.junit.Assert.*;

import org.junit.Test;

public class RaceHudTest {
   @Test
   public void formatTimePadsAndPrintsLongMinutesInFull() {
      // 83456 ms is 1 min 23.456 s and is expected as 01:23:45, so milliseconds are cut to
      // hundredths; 6000050 ms keeps all three minute digits.
      assertEquals("01:23:45", RaceHud.formatTime(83456));
      assertEquals("100:00:05", RaceHud.formatTime(6000050));
   }

   @Test
   public void countdownShowsThreeTwoOneThenGo() throws Exception {
      GameTest.boot();
      String[] texts = {"3", "2", "1", "GO", "GO"};
      for(int stage = 0; stage < texts.length; stage++) {
         String text = texts[stage];
         RaceHud.setCountdown(stage);
         // Every stage must draw pixel for pixel the same as plain text centred a third of the way
         // down; stage 4 still shows GO.
         assertArrayEquals(text, GameTest.pixels(g -> BaseScreen.drawText(g, text, Application.screenWidth >> 1, Application.screenHeight / 3, 17, 0)), GameTest.pixels(RaceHud::drawCountdown));
      }
   }

   @Test
   public void wrapBreaksAtSeparatorsAndSpaces() throws Exception {
      GameTest.boot();
      // At 500 pixels both words fit on one line; one pixel narrower than aa bb forces a break at
      // the space.
      assertEquals("[aa bb, cc]", TextWrapper.wrap("aa bb+cc", "+", 500, 0).toString());
      assertEquals("[aa, bb, cc]", TextWrapper.wrap("aa bb+cc", "+", BaseScreen.textWidth("aa bb", 0) - 1, 0).toString());
   }
}
