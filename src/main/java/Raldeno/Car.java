package Raldeno;

// Stand-in for the race engine, which is not rebuilt: a car that laps a fixed distance.
// Times run in 4096 units a second; a lap is ten seconds at the plain speed of 100.
public final class Car {
   private static final long LAP = 100L * 10L * 4096L;
   public int nitroLevel;
   public long splitTime;
   public long splitTimer;
   private final RaceSettings settings;
   private int state;
   private int laps;
   private int nitro;
   private long distance;
   private long totalTime;
   private long lapTime;
   private long lastLapTime;
   private long boostTime;
   private long brakeTime;

   public Car(RaceSettings settings) {
      this.settings = settings;
   }

   public final int getState() {
      return this.state;
   }

   public final long getTotalTime() {
      return this.totalTime * 1000L / 4096L;
   }

   public final long getLapTime() {
      return this.lapTime * 1000L / 4096L;
   }

   public final int getNitro() {
      return this.nitro;
   }

   public final void start() {
      this.state = 1;
   }

   // A boost spends one nitro level and raises the speed for a second.
   public final void boost() {
      int[] levels = this.settings.nitroLevels;
      if(this.state == 1 && this.nitroLevel > 0) {
         this.nitro -= 4096 * (levels[this.nitroLevel] - levels[this.nitroLevel - 1]) / levels[levels.length - 1];
         this.boostTime = 4096L;
         this.updateLevel();
      }
   }

   public final void brake() {
      if(this.state == 1) {
         this.brakeTime = 4096L;
      }
   }

   public final void update(long delta) {
      this.splitTimer -= delta;
      if(this.state != 1) {
         return;
      }
      this.totalTime += delta;
      this.lapTime += delta;
      // A full tank takes eight seconds.
      this.nitro = (int) Math.min(4096L, this.nitro + delta / 8L);
      this.updateLevel();
      this.distance += (100L + (this.boostTime > 0L ? 50L : 0L) - (this.brakeTime > 0L ? 50L : 0L)) * delta;
      this.boostTime -= delta;
      this.brakeTime -= delta;
      if(this.distance >= LAP) {
         this.distance -= LAP;
         if(++this.laps > 1) {
            this.splitTime = this.lapTime - this.lastLapTime;
            this.splitTimer = 8192L;
         }
         if(this.laps == 3) {
            // The last lap's time stays for the clock.
            this.state = 2;
            return;
         }
         this.lastLapTime = this.lapTime;
         this.lapTime = 0L;
      }
   }

   private void updateLevel() {
      int[] levels = this.settings.nitroLevels;
      this.nitroLevel = 0;
      while(this.nitroLevel + 1 < levels.length && (long) this.nitro * levels[levels.length - 1] >= 4096L * levels[this.nitroLevel + 1]) {
         ++this.nitroLevel;
      }
   }
}
