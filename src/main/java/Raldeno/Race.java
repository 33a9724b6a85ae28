package Raldeno;

// Stand-in for the race engine, which is not rebuilt: one car on a plain track, to feed the HUD.
public final class Race {
   private final RaceSettings settings = new RaceSettings();
   public final Car[] players = new Car[]{new Car(this.settings)};

   public final Car getCar(int index) {
      return this.players[index];
   }

   public final Car getCurrentCar() {
      return this.players[0];
   }

   public final RaceSettings getSettings() {
      return this.settings;
   }
}
