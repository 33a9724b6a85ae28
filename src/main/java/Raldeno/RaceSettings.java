package Raldeno;

// Stand-in for the race engine, which is not rebuilt: the settings that the HUD reads.
public final class RaceSettings {
   // Nitro thresholds; the last one is a full tank.
   public final int[] nitroLevels = new int[]{0, 50, 100, 150, 200};
}
