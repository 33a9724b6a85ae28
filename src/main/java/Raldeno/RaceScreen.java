/*
 * Runs one race for the current player. Each show builds a fresh Race and resets the HUD; the
 * first confirm starts a three-second countdown, and the car starts at GO. Application's clock
 * drives scroll, which advances both the countdown and the car. FIRE or key 5 confirms, up or a
 * tap on the boost image boosts, and down or the bottom touch control brakes. Once the car
 * finishes, confirm either starts the next hot-seat player or returns to the main menu.
 */
package Raldeno;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class RaceScreen extends BaseScreen {
   /**
    * False until the first confirm; the countdown and the start hints both depend on it.
    */
   private boolean started;
   /**
    * Index of the hot-seat player now racing, counted up after each finish.
    */
   private int player;

   public RaceScreen() {
      this.setSoftKeyIcons(ResourceImages.confirmIcon, ResourceImages.backIcon);
   }

   protected final void onBack() {
      Application.getInstance().setScreen(new MainMenuScreen());
   }

   protected final void onConfirm() {
      Car car = Application.race.getCurrentCar();
      if(!this.started) {
         this.started = true;
         // animationTime restarts so the countdown is measured from this press.
         this.animationTime = 0L;
      } else if(car.getState() == 1) {
         // While the car is racing, confirm also boosts.
         car.boost();
      } else if(car.getState() == 2) {
         // In hot seat the players race in turn; then the main menu opens.
         if(GameState.gameType == 1 && ++this.player < PlayerCountMenu.playerCount) {
            // onShow replaces Application.race, so the next player gets a new car in state 0;
            // started is cleared, so another confirm is needed to begin.
            this.onShow();
         } else {
            this.onBack();
         }
      }
   }

   public final void onShow() {
      // Application.race is set only here, so scroll and paint rely on onShow having run first.
      Application.race = new Race();
      this.started = false;
      RaceHud.setCountdown(0);
      RaceHud.loadImages();
      RaceHud.layoutHud();
      RaceHud.measureTimer();
   }

   protected final void onKeyPressed(int keyCode) {
   }

   public final void scroll(long delta) {
      Car car = Application.race.getCurrentCar();
      if(this.started) {
         // The countdown goes 3, 2, 1, GO a second apart, and the car starts at GO.
         this.animationTime += delta;
         // At 8192 units the stage is 2, and from 12288 on it stays at 3; in RaceHudTest stage 0
         // shows 3 and stage 3 shows GO.
         RaceHud.setCountdown((int) Math.min(3L, this.animationTime / 4096L));
         // The state check starts the car once; later ticks find state 1 and leave it alone.
         if(this.animationTime >= 3 * 4096L && car.getState() == 0) {
            car.start();
         }
      }
      // The car updates on every tick, even before it starts, so its split timer keeps counting
      // down; it moves only once started.
      car.update(delta);
      RaceHud.updateElapsedTime();
   }

   protected final void handleKey(int keyCode) {
      // Key 5 counts as FIRE whatever game action the device maps it to.
      int action = keyCode == Canvas.KEY_NUM5 ? Canvas.FIRE : canvas.getGameAction(keyCode);
      if(action == Canvas.FIRE) {
         this.onConfirm();
      } else if(action == Canvas.UP) {
         Application.race.getCurrentCar().boost();
      } else if(action == Canvas.DOWN) {
         Application.race.getCurrentCar().brake();
      }
   }

   public final void pointerPressed(int x, int y) {
      // The boost area runs from boostX to the right edge, over the height of the boost image.
      if(x >= RaceHud.boostX && y >= RaceHud.boostY && y < RaceHud.boostY + RaceHud.boostImage.image.getHeight()) {
         Application.race.getCurrentCar().boost();
      } else if(Application.touchEnabled && y >= RaceHud.brakeY && x >= RaceHud.brakeX && x < Application.screenWidth - RaceHud.brakeX) {
         // The brake control is centred at the bottom.
         Application.race.getCurrentCar().brake();
      }
   }

   public final void paint(Graphics graphics) {
      // Anchor 20 is TOP|LEFT; trackIndex 0 loads /bg1.png.
      graphics.drawImage(ResourceImages.image("/bg" + (ImageLoader.trackIndex + 1) + ".png"), 0, 0, 20);
      RaceHud.drawHud(graphics);
      graphics.drawImage(RaceHud.boostImage.image, RaceHud.boostX, RaceHud.boostY, 20);
      if(Application.touchEnabled) {
         graphics.drawImage(ResourceImages.image("/Touch_left.png"), RaceHud.leftTouchX, RaceHud.leftTouchY, 20);
         graphics.drawImage(ResourceImages.image("/Touch_right.png"), RaceHud.rightTouchX, RaceHud.rightTouchY, 20);
         graphics.drawImage(ResourceImages.image("/Touch_Brake.png"), RaceHud.brakeX, RaceHud.brakeY, 20);
      }
      if(!this.started) {
         RaceHud.drawLines(graphics, RaceHud.startHints, Application.screenWidth / 2, Application.screenHeight / 2);
      } else if(this.animationTime < 4 * 4096L) {
         // The countdown stays on screen for one more second after GO, until 16384 units.
         RaceHud.drawCountdown(graphics);
      }
   }
}
