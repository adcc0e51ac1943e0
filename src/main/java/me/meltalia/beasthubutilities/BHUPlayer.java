/*
 * Holds one player's hub toggles and applies them to the live Bukkit player, which is looked up
 * again by UUID on each call. Speed and jump are infinite-duration potion effects at levels read
 * from the player GUI config, while the default jump and fly settings come from the main config.
 * Every method that needs the Player assumes that player is online, since getPlayer returns null
 * otherwise.
 */
package me.meltalia.beasthubutilities;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BHUPlayer {

    UUID u;
    private boolean invisibility;
    private boolean speed;
    private boolean jump;
    private boolean fly;
    private boolean chat;

    public BHUPlayer(Player p){
        this.u = p.getUniqueId();
        this.chat = true;
    }

    public boolean isInvisibilityOn() {
        return invisibility;
    }

    public boolean isSpeedOn() {
        // Reads the live effect rather than the speed field, so effects added or removed elsewhere
        // are reflected.
        return getPlayer().hasPotionEffect(PotionEffectType.SPEED);
    }

    public void changeSpeed(boolean speed) {
        this.speed = speed;
        if(!speed){
           getPlayer().removePotionEffect(PotionEffectType.SPEED);
        }else{
           // Integer.MAX_VALUE ticks keeps the effect on indefinitely; the config level is passed
           // as the amplifier, which Bukkit counts from zero, so 1 gives Speed II.
           getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED,Integer.MAX_VALUE,BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Speed.WhenEnabled.Level")));
        }
    }

    public void setDefaultSpeed(boolean speed) {
        this.speed = speed;
        // Unlike changeSpeed, false only records the flag and leaves any existing effect in place.
        if(speed){
            getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED,Integer.MAX_VALUE,BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Speed.WhenEnabled.Level")));
        }
    }

    public boolean isJumpOn() {
        return getPlayer().hasPotionEffect(PotionEffectType.JUMP);
    }

    public void changeJump(boolean jump) {
        this.jump = jump;
        if(!jump){
            getPlayer().removePotionEffect(PotionEffectType.JUMP);
        }else{
            getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.JUMP,Integer.MAX_VALUE,BeastHubUtilitiesPlugin.getInstance().getPlayerGUIConfig().getConfig().getInt("Settings.Jump.WhenEnabled.Level")));
        }
    }

    public void setDefaultJump() {
        if(BeastHubUtilitiesPlugin.getInstance().getConfig().getBoolean("PlayerSettings.DefaultJump")){
            changeJump(true);
        }else{
            changeJump(false);
        }

    }

    public Player getPlayer() {
        return Bukkit.getPlayer(u);
    }

    public boolean isFlyOn() {
        // Reports allow-flight, so a player who is allowed to fly but is currently walking still
        // counts as on.
        return getPlayer().getAllowFlight();
    }

    public void changeFly(boolean fly) {
        this.fly = fly;
        if(!fly){
            getPlayer().setAllowFlight(false);
            getPlayer().setFlying(false);
        }else{
            getPlayer().setAllowFlight(true);
            getPlayer().setFlying(true);
        }
    }

    public void setDefaultFly() {
        if(BeastHubUtilitiesPlugin.getInstance().getConfig().getBoolean("PlayerSettings.DefaultFly")){
            changeFly(true);
        }else{
            changeFly(false);
        }
    }

    public boolean isChatOn() {
        // Only a stored flag; nothing here filters chat, so callers must consult it.
        return chat;
    }

    public void changeChat(boolean b) {
        chat = b;
    }

    public void hidePlayer(Player player) {
        getPlayer().hidePlayer(BeastHubUtilitiesPlugin.getInstance(), player);
    }

    public void setInvisibility(boolean hide) {
        this.invisibility = hide;
        if(hide){
            // Hides each online player from this player's view, not this player from others;
            // players who join later are not covered.
            for(Player p : Bukkit.getOnlinePlayers()){
                this.getPlayer().hidePlayer(BeastHubUtilitiesPlugin.getInstance(),p);
            }
        }else{
            for(Player p : Bukkit.getOnlinePlayers()){
                this.getPlayer().showPlayer(BeastHubUtilitiesPlugin.getInstance(),p);
            }
        }
    }
}
