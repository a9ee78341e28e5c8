package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.StorageMinecart;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the server's start: loads plug-in jars as the server does, then takes world commands
 * on standard input, one a line (see README.md).
 */
public class Runner {
    public final World world = new World();
    public final Server server = new Server();
    private final File folder;

    /** The plug-ins' data folders go under folder/plugins. */
    public Runner(File folder) {
        this.folder = folder;
    }

    public static void main(String[] args) throws Exception {
        Runner runner = new Runner(new File("."));
        // Each jar gets its own loader whose parent is the runner's, so plug-ins cannot load each
        // other's classes, which Bukkit's plug-in class loaders allow.
        for (String jar : args) {
            runner.enable(new URLClassLoader(new URL[]{new File(jar).toURI().toURL()}, Runner.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // At the end of input the loop just stops and no plug-in's onDisable runs, whereas a
        // stopping server disables every plug-in.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String out = runner.run(line);
            if (!out.isEmpty()) System.out.println(out);
        }
    }

    /** Creates the main class that the loader's plugin.yml names, hands it the server, and enables it. */
    public void enable(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.initialize(server, description, new File(new File(folder, "plugins"), description.getName()));
        plugin.onEnable();
    }

    /** Runs the commands, one a line, and gives back what they print. */
    public String run(String commands) {
        StringBuilder out = new StringBuilder();
        for (String line : commands.split("\n")) {
            String printed = command(line.trim());
            if (!printed.isEmpty()) out.append(out.length() == 0 ? "" : "\n").append(printed);
        }
        return out.toString();
    }

    private String command(String line) {
        if (line.isEmpty() || line.startsWith("#")) return "";
        String[] w = line.split("\\s+");
        String name = w[0];
        if (name.equals("items")) {
            StringBuilder out = new StringBuilder();
            for (Entity e : world.getEntities()) {
                if (e instanceof Item) {
                    out.append(out.length() == 0 ? "" : "\n").append("item ").append(stack(((Item) e).getItemStack()))
                            .append(" at ").append(e.getLocation());
                }
            }
            return out.toString();
        }
        if (name.equals("tick")) {
            server.getScheduler().tick(Integer.parseInt(w[1]));
            return "";
        }
        Block block = world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
        Location location = block.getLocation();
        if (name.equals("block") || name.equals("place")) {
            block.setTypeId(Integer.parseInt(w[4]));
            if (w.length > 5) block.setData(Byte.parseByte(w[5]));
            if (name.equals("place")) server.getPluginManager().callEvent(new BlockPlaceEvent(block));
        } else if (name.equals("item")) {
            inventoryAt(block).setItem(Integer.parseInt(w[4]), stack(w, 5));
        } else if (name.equals("cart")) {
            world.getEntities().add(new StorageMinecart(location));
        } else if (name.equals("drop")) {
            world.dropItem(location, stack(w, 4));
        } else if (name.equals("power")) {
            server.getPluginManager().callEvent(new BlockRedstoneEvent(block, Integer.parseInt(w[4]), Integer.parseInt(w[5])));
        } else if (name.equals("show")) {
            StringBuilder out = new StringBuilder("block " + block.getTypeId() + ":" + block.getData());
            Inventory inventory = inventoryAt(block);
            if (inventory != null) {
                out.append(" slots");
                for (int i = 0; i < inventory.getSize(); i++) {
                    ItemStack is = inventory.getItem(i);
                    if (is != null && is.getTypeId() != 0 && is.getAmount() > 0) out.append(" ").append(i).append(":").append(stack(is));
                }
            }
            return out.toString();
        } else if (name.equals("sign")) {
            block.setType(Material.SIGN_POST);
            String[] lines = line.split("\\s+", 5)[4].split("\\|", -1);
            for (int i = 0; i < 4 && i < lines.length; i++) ((Sign) block.getState()).setLine(i, lines[i]);
        } else if (name.equals("piston")) {
            return piston(block, BlockFace.valueOf(w[4]));
        } else {
            return "unknown command: " + line;
        }
        return "";
    }

    /** The blocks in front of the piston up to the first air, at most 12, move one block on unless a listener cancels. */
    private String piston(Block piston, BlockFace face) {
        List<Block> blocks = new ArrayList<Block>();
        // This takes at most 12 blocks of any type other than air and ignores what lies past the
        // twelfth; in Minecraft a piston with more than 12 blocks ahead, or with an unmovable one
        // such as obsidian, does not extend.
        for (Block b = piston.getRelative(face); b.getTypeId() != 0 && blocks.size() < 12; b = b.getRelative(face)) blocks.add(b);
        BlockPistonExtendEvent event = new BlockPistonExtendEvent(piston, blocks);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return "cancelled";
        for (int i = blocks.size() - 1; i >= 0; i--) {
            Block to = blocks.get(i).getRelative(face);
            to.setTypeId(blocks.get(i).getTypeId());
            to.setData(blocks.get(i).getData());
        }
        // The first pushed block's place becomes air and the piston block is left as it was, where
        // Minecraft puts the piston head there.
        if (!blocks.isEmpty()) blocks.get(0).setTypeId(0);
        return "pushed " + blocks.size();
    }

    /** The inventory of the block, else of a storage minecart in it; null if neither. */
    private Inventory inventoryAt(Block block) {
        if (block.getState().getInventory() != null) return block.getState().getInventory();
        for (Entity e : block.getChunk().getEntities()) {
            if (e instanceof StorageMinecart && e.getLocation().getBlock() == block) return ((StorageMinecart) e).getInventory();
        }
        return null;
    }

    /** ID AMOUNT [DATA] from w[from] on. */
    private static ItemStack stack(String[] w, int from) {
        int id = Integer.parseInt(w[from]), amount = Integer.parseInt(w[from + 1]);
        return w.length > from + 2 ? new ItemStack(id, amount, (short) 0, Byte.valueOf(w[from + 2])) : new ItemStack(id, amount);
    }

    /** id:amount, and :data where the stack has data. */
    private static String stack(ItemStack is) {
        return is.getTypeId() + ":" + is.getAmount() + (is.getData() == null ? "" : ":" + is.getData().getData());
    }
}
