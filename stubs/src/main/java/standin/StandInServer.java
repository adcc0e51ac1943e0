// Stand-in for a Bukkit/Spigot server, driven from its console: it loads a plugin (from a jar, or
// from the class path for tests), gives it plugins/<name>/, enables it, then reads one action a
// line and prints what each player is sent and whether each event was cancelled.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.potion.PotionEffect;

public class StandInServer {

    private final Server server;
    private final File pluginsFolder;

    /**
     * A new server whose plugins folder lies in root; it becomes the one Bukkit hands out.
     */
    public StandInServer(File root, PrintStream out) {
        this.server = new Server(out);
        this.pluginsFolder = new File(root, "plugins");
        Bukkit.setServer(server);
    }

    public static void main(String[] args) throws Exception {
        StandInServer standIn = new StandInServer(new File("."), System.out);
        for (String jar : args) {
            standIn.loadPlugin(new File(jar));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            standIn.execute(line);
        }
        standIn.server.print("[server] Stopping");
    }

    public void loadPlugin(File jar) throws Exception {
        ClassLoader loader = new URLClassLoader(new java.net.URL[]{jar.toURI().toURL()}, StandInServer.class.getClassLoader());
        JavaPluginLoader.load(server, loader, pluginsFolder);
    }

    public void loadPluginFromClassPath() throws Exception {
        JavaPluginLoader.load(server, Thread.currentThread().getContextClassLoader(), pluginsFolder);
    }

    /**
     * Carries out one console action; a wrong one is answered with a line saying so.
     */
    public void execute(String line) {
        String[] words = line.trim().split("\\s+", 3);
        if (words[0].isEmpty() || words[0].startsWith("#")) {
            return;
        }
        try {
            String verb = words[0].toLowerCase(Locale.ROOT);
            if (verb.equals("console")) {
                server.dispatchCommand(server.getConsoleSender(), line.trim().substring(7).trim());
                return;
            }
            if (verb.equals("tick")) {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    server.tick();
                }
                return;
            }
            if (verb.equals("world")) {
                World world = server.getWorld(words[1]);
                server.print(world == null ? "[server] No world " + words[1] : "world " + world.getName() + ": time "
                        + world.getTime() + ", storm " + world.hasStorm() + ", spawn " + world.getSpawnLocation());
                return;
            }
            if (verb.equals("join")) {
                join(words[1], words.length > 2 ? words[2].toLowerCase(Locale.ROOT) : "");
                return;
            }
            Player player = server.getPlayer(words[1]);
            if (player == null) {
                server.print("[server] " + words[1] + " is not online");
                return;
            }
            String rest = words.length > 2 ? words[2] : "";
            switch (verb) {
                case "quit":
                    server.getPluginManager().callEvent(new PlayerQuitEvent(player));
                    server.removePlayer(player);
                    server.print("[server] " + player.getName() + " left the game");
                    break;
                case "cmd":
                    server.dispatchCommand(player, rest);
                    break;
                case "hold":
                    player.getInventory().setHeldItemSlot(Integer.parseInt(rest));
                    break;
                case "use":
                    // Only a right click in the air is sent, with no item or clicked block, unlike
                    // a real server, which also fires left clicks and block clicks and passes the
                    // held item and the clicked face.
                    fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
                    break;
                case "click":
                    click(player, rest.split("\\s+"));
                    break;
                case "open":
                    player.openInventory(Bukkit.createInventory(null, 27, rest));
                    break;
                case "drag":
                    fire(new InventoryDragEvent(player.getOpenInventory()));
                    break;
                case "chat":
                    chat(player, rest);
                    break;
                case "drop":
                    if (!fire(new PlayerDropItemEvent(player))) {
                        // The whole held stack is cleared and nothing lands on the ground, whereas
                        // a plain drop on a real server throws out one item of the stack as an
                        // item entity.
                        player.getInventory().setItem(player.getInventory().getHeldItemSlot(), null);
                    }
                    break;
                case "damage":
                    fire(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(rest.toUpperCase(Locale.ROOT))));
                    break;
                case "move":
                    move(player, rest.split("\\s+"));
                    break;
                case "perm":
                    player.setPermission(rest.replaceFirst("^-", ""), !rest.startsWith("-"));
                    break;
                case "show":
                    show(player);
                    break;
                default:
                    server.print("[server] Unknown action " + words[0]);
            }
        } catch (RuntimeException e) {
            server.print("[server] Could not do \"" + line.trim() + "\": " + Server.describe(e));
        }
    }

    private void join(String name, String options) {
        if (server.getPlayer(name) != null) {
            server.print("[server] " + name + " is already online");
            return;
        }
        GameMode mode = options.contains("creative") ? GameMode.CREATIVE : GameMode.SURVIVAL;
        Player player = new Player(name, options.contains("op"), mode, server.getDefaultWorld().getSpawnLocation());
        server.addPlayer(player);
        server.print("[server] " + name + " joined the game");
        server.getPluginManager().callEvent(new PlayerJoinEvent(player));
    }

    /**
     * Calls the event's listeners and prints whether it was cancelled; true when it was.
     */
    private boolean fire(Event event) {
        server.getPluginManager().callEvent(event);
        boolean cancelled = ((Cancellable) event).isCancelled();
        server.print("[event] " + event.getEventName() + (cancelled ? " cancelled" : " not cancelled"));
        return cancelled;
    }

    /**
     * A click that no listener cancels picks the item up out of its slot; a shift-click moves it
     * to the first empty slot of the view's other inventory, and a double click also gathers the
     * items of its type from both inventories.
     */
    private void click(Player player, String[] args) {
        ClickType type = args.length > 1 ? ClickType.valueOf(args[1].toUpperCase(Locale.ROOT)) : ClickType.LEFT;
        InventoryView view = player.getOpenInventory();
        InventoryClickEvent event = new InventoryClickEvent(view, Integer.parseInt(args[0]), type);
        ItemStack item = event.getCurrentItem();
        if (fire(event) || item == null) {
            return;
        }
        Inventory clicked = event.getClickedInventory();
        Inventory other = clicked == view.getTopInventory() ? view.getBottomInventory() : view.getTopInventory();
        // A shift-click here only fills the first empty slot of the other inventory and never tops
        // up partial stacks of the same item, as a vanilla server does.
        if (type == ClickType.SHIFT_LEFT) {
            for (int i = 0; i < other.getSize(); i++) {
                if (other.getItem(i) == null) {
                    clicked.setItem(event.getSlot(), null);
                    other.setItem(i, item);
                    server.print("[server] " + player.getName() + " moved " + describe(item) + " to " + other.getTitle() + " slot " + i);
                    return;
                }
            }
            return;
        }
        server.print("[server] " + player.getName() + " took " + describe(item) + " from " + clicked.getTitle());
        clicked.setItem(event.getSlot(), null);
        if (type != ClickType.DOUBLE_CLICK) {
            return;
        }
        // Unlike a vanilla double click, which gathers matching items onto the cursor only up to
        // one full stack, this loop removes every matching item in both inventories, however many
        // there are.
        for (Inventory inventory : List.of(clicked, other)) {
            for (int i = 0; i < inventory.getSize(); i++) {
                if (inventory.getItem(i) != null && inventory.getItem(i).getType() == item.getType()) {
                    server.print("[server] " + player.getName() + " took " + describe(inventory.getItem(i)) + " from " + inventory.getTitle());
                    inventory.setItem(i, null);
                }
            }
        }
    }

    private void chat(Player player, String message) {
        Set<Player> recipients = new LinkedHashSet<>(server.getOnlinePlayers());
        // The event is fired at once on the console thread, whereas a real server fires it off the
        // main thread when a player chats.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message, recipients);
        if (!fire(event)) {
            // The line is always built as "<name> message" and ignores any format a listener sets
            // on the event, so it matches a real server only while the event keeps its default
            // format.
            server.getConsoleSender().sendMessage("<" + player.getName() + "> " + event.getMessage());
            for (Player recipient : event.getRecipients()) {
                recipient.sendMessage("<" + player.getName() + "> " + event.getMessage());
            }
        }
    }

    private void move(Player player, String[] args) {
        World world = server.getWorld(args[0]);
        if (world == null) {
            server.print("[server] No world " + args[0]);
            return;
        }
        float yaw = args.length > 5 ? Float.parseFloat(args[4]) : 0;
        float pitch = args.length > 5 ? Float.parseFloat(args[5]) : 0;
        player.teleport(new Location(world, Double.parseDouble(args[1]), Double.parseDouble(args[2]),
                Double.parseDouble(args[3]), yaw, pitch));
    }

    private void show(Player player) {
        StringBuilder effects = new StringBuilder();
        for (PotionEffect effect : player.getActivePotionEffects()) {
            effects.append(' ').append(effect.getType().getName()).append(' ').append(effect.getAmplifier());
        }
        StringBuilder hidden = new StringBuilder();
        for (Player other : server.getOnlinePlayers()) {
            if (!player.canSee(other)) {
                hidden.append(' ').append(other.getName());
            }
        }
        server.print(player.getName() + " in " + player.getLocation() + ", " + player.getGameMode() + ", level "
                + player.getLevel() + ", exp " + player.getExp() + ", fall distance " + player.getFallDistance());
        server.print("  effects:" + (effects.length() == 0 ? " none" : effects));
        server.print("  flight: " + (player.getAllowFlight() ? "allowed" : "not allowed") + (player.isFlying() ? ", flying" : ""));
        server.print("  hides:" + (hidden.length() == 0 ? " nobody" : hidden));
        printSlots("  slot ", player.getInventory());
        InventoryView view = player.getOpenInventory();
        if (view.getTopInventory().getType() != InventoryType.CRAFTING) {
            server.print("  menu \"" + view.getTitle() + "\", " + view.getTopInventory().getSize() + " slots");
            printSlots("    ", view.getTopInventory());
        }
    }

    private void printSlots(String prefix, Inventory inventory) {
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                server.print(prefix + i + ": " + describe(inventory.getItem(i)));
            }
        }
    }

    private static String describe(ItemStack item) {
        StringBuilder text = new StringBuilder(item.getType() + " x" + item.getAmount());
        ItemMeta meta = item.getItemMeta();
        if (meta.hasDisplayName()) {
            text.append(" \"").append(meta.getDisplayName()).append('"');
        }
        List<String> lore = meta.getLore();
        if (lore != null && !lore.isEmpty()) {
            text.append(" lore ").append(lore);
        }
        if (!meta.getEnchants().isEmpty()) {
            text.append(" enchanted ").append(meta.getEnchants().keySet());
        }
        if (meta instanceof SkullMeta) {
            SkullMeta skull = (SkullMeta) meta;
            if (skull.getOwner() != null) {
                text.append(" owner ").append(skull.getOwner());
            }
            if (skull.getOwnerProfile() != null) {
                text.append(" skin ").append(skull.getOwnerProfile().getTextures().getSkin());
            }
        }
        return text.toString();
    }
}
