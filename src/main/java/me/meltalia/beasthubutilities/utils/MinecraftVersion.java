package me.meltalia.beasthubutilities.utils;

import org.bukkit.Bukkit;

/**
 * Minecraft versions the plugin tells apart, compared with the server's own version.
 */
public enum MinecraftVersion {
    MC1_13_R1(1, 13);

    private final int major;
    private final int minor;

    MinecraftVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    /**
     * Reads the server version from Bukkit.getBukkitVersion(), such as "1.20.4-R0.1-SNAPSHOT".
     */
    public static boolean isAtLeastVersion(MinecraftVersion version) {
        String[] parts = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
        int major = Integer.parseInt(parts[0]);
        int minor = Integer.parseInt(parts[1]);
        return major > version.major || (major == version.major && minor >= version.minor);
    }
}
