/*
 * Lets server operators mark a box-shaped arena and a template point in a world, then paste, fill,
 * replace or undo blocks inside that box. A wooden axe and a stick with fixed names and lore act
 * as selection tools: the interact handler writes the clicked coordinates under the player's name
 * in the plugin config, and the commands read them back, sort the two arena corners into the
 * shared ax1..az2 bounds and loop over every block between them. Before a command changes blocks
 * it appends each old type, data value and location to three parallel lists, which /undo replays
 * and clears; those lists, like the bounds, are shared by every player and the console. Most
 * commands need the player to have toggled inspect mode with /inspect, and a nine-slot menu,
 * opened by right-clicking a block with an empty hand while in that mode, forwards its clicks to
 * the same commands. Named clones saved with /blockcopy are replayed from the console with
 * /blockclone and removed with /delclone.
 */
package me.calrerel;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The single plugin instance is also its own event listener, so the handlers and onCommand all
 * share the fields below.
 */
public class BlockCopy extends JavaPlugin implements Listener {

	/**
	 * Sorted lower and upper arena bounds, shared by all commands. Every command that loops over
	 * the arena reassigns all six from config first, through an if/else pair that covers both
	 * orderings, so values left by an earlier command never leak into a later one.
	 */
	private int ax1 = 0;
	private int ay1 = 0;
	private int az1 = 0;

	private int ax2 = 0;
	private int ay2 = 0;
	private int az2 = 0;

	/**
	 * Names of players in inspect mode. Only /inspect adds or removes entries; the axe, stick,
	 * paste, copy, fill and change commands and the empty-hand menu refuse players not listed
	 * here.
	 */
	ArrayList<String>inspect = new ArrayList<String>();
	/**
	 * Undo record as three parallel lists: index i of Bint, Bdata and Bloc describe the same
	 * block's old type id, data value and location. Paste, clone, fill and change append to them;
	 * /undo and setting an arena corner empty them.
	 */
	ArrayList<Integer>Bint = new ArrayList<Integer>();
	ArrayList<Byte>Bdata = new ArrayList<Byte>();
	ArrayList<Location>Bloc = new ArrayList<Location>();
	/**
	 * Scratch list of material names, filled and cleared only inside /blockchange.
	 */
	ArrayList<String>blist = new ArrayList<String>();
	
	public void onEnable(){
		Bukkit.getPluginManager().registerEvents(this, this);
	}

	
	/**
	 * Nothing is saved here: the config is already written on each change, and the inspect and
	 * undo lists live only in memory.
	 */
	public void onDisable(){
	}
	
	/**
	 * Turns clicks with the named tools into stored corners, and opens the menu for an
	 * empty-handed right click. The tool stacks are rebuilt on each call and compared with
	 * isSimilar, which ignores stack size but needs the same type, display name and lore, so a
	 * plain wooden axe or stick does nothing here.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		Player player = e.getPlayer();
		
		ItemStack bpaxe = new ItemStack(Material.WOOD_AXE);
		ItemMeta bpaname = bpaxe.getItemMeta();
    	ArrayList<String>bpalore = new ArrayList<String>();
		
		bpaname.setDisplayName(ChatColor.DARK_PURPLE+"BlockCopy Axe");
		bpalore.add(ChatColor.YELLOW+"Axe yang digunakan untuk");
		bpalore.add(ChatColor.GREEN+"Copy dan Paste");
		
		bpaname.setLore(bpalore);
		bpaxe.setItemMeta(bpaname);		
		
		ItemStack stick = new ItemStack(Material.STICK);
		ItemMeta stickname = stick.getItemMeta();
    	ArrayList<String>sticklore = new ArrayList<String>();
		
		stickname.setDisplayName(ChatColor.DARK_PURPLE+"BlockCopy Stick");
		sticklore.add(ChatColor.GREEN+"Stick yang digunakan untuk");
		sticklore.add(ChatColor.YELLOW+"Template");
		
		stickname.setLore(sticklore);
		stick.setItemMeta(stickname);		
		
		Block block = e.getClickedBlock();

		// Clicks by non-ops fall through untouched, and the event proceeds as normal.
		if(player.isOp()){
		if(e.getAction()==Action.LEFT_CLICK_BLOCK){
		// Left click with the axe sets the first arena corner. The AIR check keeps a click on
		// nothing from being stored.
		if(player.getItemInHand().isSimilar(bpaxe)&&block.getType()!=Material.AIR){	
		
			// Coordinates are stored as doubles and read back later with getInt. The arena world
			// is saved only with this first corner, so both corners are taken to lie in the world
			// of the latest left click.
			getConfig().set(player.getName()+".Arena"+".world", block.getWorld().getName());
			getConfig().set(player.getName()+".Arena"+".x1", (double) block.getX());
			getConfig().set(player.getName()+".Arena"+".y1", (double) block.getY());
			getConfig().set(player.getName()+".Arena"+".z1", (double) block.getZ());
			
			player.sendMessage("["+ChatColor.AQUA+"Arena"+ChatColor.RESET+"] "+ChatColor.GREEN+"Sudut pertama telah di set ("+block.getX()+", "+block.getY()+", "+block.getZ()+")."); 
			saveConfig();
			// Changing a corner empties the undo lists for everyone, because the lists are shared,
			// so the previous change can no longer be undone.
			if(!Bint.isEmpty()){
				Bint.clear();
				Bdata.clear();
				Bloc.clear();
			}
		  }else if(player.getItemInHand().isSimilar(stick)&&block.getType()!=Material.AIR){
				
				// The template is one point: the source block that will land on the arena's lowest
				// x, y and z corner when pasting. Left and right click with the stick store it the
				// same way.
				getConfig().set(player.getName()+".Template"+".world", block.getWorld().getName());
				getConfig().set(player.getName()+".Template"+".x", (double) block.getX());
				getConfig().set(player.getName()+".Template"+".y", (double) block.getY());
				getConfig().set(player.getName()+".Template"+".z", (double) block.getZ());
				
				player.sendMessage("["+ChatColor.YELLOW+"Template"+ChatColor.RESET+"] "+ChatColor.GREEN+"Sudut telah di set ("+block.getX()+", "+block.getY()+", "+block.getZ()+")."); 
				saveConfig();
			}
			
		}else if(e.getAction()==Action.RIGHT_CLICK_BLOCK){
			if(player.getItemInHand().isSimilar(bpaxe)&&block.getType()!=Material.AIR){	
				// Cancelling keeps the right click from also using the clicked block, for example
				// opening a door or chest, while the second corner is stored.
				e.setCancelled(true);
				// The second corner stores no world of its own; the commands pair it with the
				// world saved by the left click.
				getConfig().set(player.getName()+".Arena"+".x2", (double) block.getX());
				getConfig().set(player.getName()+".Arena"+".y2", (double) block.getY());
				getConfig().set(player.getName()+".Arena"+".z2", (double) block.getZ());
				player.sendMessage("["+ChatColor.AQUA+"Arena"+ChatColor.RESET+"] "+ChatColor.GREEN+"Sudut kedua telah di set ("+block.getX()+", "+block.getY()+", "+block.getZ()+")."); 
				saveConfig();
				if(!Bint.isEmpty()){
					Bint.clear();
					Bdata.clear();
					Bloc.clear();
				}
			  }else if(player.getItemInHand().isSimilar(stick)&&block.getType()!=Material.AIR){
					// Cancelled for the same reason as the axe's right click.
					e.setCancelled(true);
					
					getConfig().set(player.getName()+".Template"+".world", block.getWorld().getName());
					getConfig().set(player.getName()+".Template"+".x", (double) block.getX());
					getConfig().set(player.getName()+".Template"+".y", (double) block.getY());
					getConfig().set(player.getName()+".Template"+".z", (double) block.getZ());
					
					player.sendMessage("["+ChatColor.YELLOW+"Template"+ChatColor.RESET+"] "+ChatColor.GREEN+"Sudut telah di set ("+block.getX()+", "+block.getY()+", "+block.getZ()+").");
					saveConfig();
				}else if(player.getItemInHand().getType()==Material.AIR&&inspect.contains(player.getName())){
					
					// The menu items are identified in onInventoryClick by their material alone,
					// so each slot must keep a material no other slot uses.
					ItemStack grass = new ItemStack(Material.GRASS);
					ItemMeta grassname = grass.getItemMeta();
			    	ArrayList<String>grasslore = new ArrayList<String>();
					
					grassname.setDisplayName(ChatColor.DARK_PURPLE+"BlockCopy");
					grasslore.add(ChatColor.GREEN+"Untuk melakukan Copy dan Paste");
					
					grassname.setLore(grasslore);
					grass.setItemMeta(grassname);		
					
					ItemStack dirt = new ItemStack(Material.DIRT);
				    ItemMeta dirtname = dirt.getItemMeta();
				    ArrayList<String>dirtlore = new ArrayList<String>();
				
				    dirtname.setDisplayName(ChatColor.YELLOW+"BlockFill");
				    dirtlore.add(ChatColor.LIGHT_PURPLE+"Untuk melakukan Fill Arena");
				
				    dirtname.setLore(dirtlore);
				    dirt.setItemMeta(dirtname);		
					
				    ItemStack air = new ItemStack(Material.NETHER_STAR);
					ItemMeta airname = air.getItemMeta();
					ArrayList<String>airlore = new ArrayList<String>();
					
					airname.setDisplayName(ChatColor.YELLOW+"BlockFill air");
					airlore.add(ChatColor.LIGHT_PURPLE+"Untuk melakukan Fill Arena dengan air");
					
					airname.setLore(airlore);
					air.setItemMeta(airname);
					
					ItemStack undo = new ItemStack(Material.ENDER_PEARL);
					ItemMeta undoname = undo.getItemMeta();
					ArrayList<String>undolore = new ArrayList<String>();
					
					undoname.setDisplayName(ChatColor.GREEN+"Undo");
					undolore.add(ChatColor.AQUA+"Untuk mengulang "+ChatColor.DARK_PURPLE+"BlockCopy"+ChatColor.AQUA+" atau "+ChatColor.YELLOW+"BlockFill");
					
					undoname.setLore(undolore);
					undo.setItemMeta(undoname);
					
					// Within this branch the name inspect refers to this menu item, not the field
					// of player names.
					ItemStack inspect = new ItemStack(Material.FIREBALL);
					ItemMeta inspectname = inspect.getItemMeta();
					ArrayList<String>inspectlore = new ArrayList<String>();
					
					inspectname.setDisplayName(ChatColor.DARK_RED+"Inspect Out");
					inspectlore.add(ChatColor.AQUA+"Untuk Keluar dari mode inspect");
					
					inspectname.setLore(inspectlore);
					inspect.setItemMeta(inspectname);
					
				    // This title is the only thing onInventoryClick uses to recognise the menu;
				    // change both places together.
				    Inventory inv = Bukkit.createInventory(null, 9, ChatColor.AQUA+"Inspector's "+ChatColor.GOLD+"Menu");
					
					// Slots hold axe, stick, paste, fill, fill with air and undo; slots six and
					// seven stay empty; the last slot leaves inspect mode.
					inv.setItem(0, bpaxe);
					inv.setItem(1, stick);
					inv.setItem(2, grass);
					inv.setItem(3, dirt);
					inv.setItem(4, air);
					inv.setItem(5, undo);
					inv.setItem(8, inspect);
					player.openInventory(inv);
				}
				
			}	
		}
	}
	
	/**
	 * Cancels the break when either tool is in hand. A left click with the axe sets a corner, and
	 * in creative mode, which /inspect switches to, that same click would otherwise destroy the
	 * selected block.
	 */
	@EventHandler
	public void onBreak(BlockBreakEvent e){
		Player player = e.getPlayer();
		
		ItemStack bpaxe = new ItemStack(Material.WOOD_AXE);
		ItemMeta bpaname = bpaxe.getItemMeta();
    	ArrayList<String>bpalore = new ArrayList<String>();
		
		bpaname.setDisplayName(ChatColor.DARK_PURPLE+"BlockCopy Axe");
		bpalore.add(ChatColor.YELLOW+"Axe yang digunakan untuk");
		bpalore.add(ChatColor.GREEN+"Copy dan Paste");
		
		bpaname.setLore(bpalore);
		bpaxe.setItemMeta(bpaname);		
		
		ItemStack stick = new ItemStack(Material.STICK);
		ItemMeta stickname = stick.getItemMeta();
    	ArrayList<String>sticklore = new ArrayList<String>();
		
		stickname.setDisplayName(ChatColor.DARK_PURPLE+"BlockCopy Stick");
		sticklore.add(ChatColor.GREEN+"Stick yang digunakan untuk");
		sticklore.add(ChatColor.YELLOW+"Template");
		
		stickname.setLore(sticklore);
		stick.setItemMeta(stickname);		
		 
		if(player.getItemInHand().isSimilar(bpaxe)){
			e.setCancelled(true);
		}else if(player.getItemInHand().isSimilar(stick)){
			e.setCancelled(true);
		}
		
	}
	
	/**
	 * When a player leaves, their saved arena and template corners are erased from config and both
	 * tools are taken from their inventory. The inspect list and the undo lists are left as they
	 * are.
	 */
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player player = e.getPlayer();
		
		ItemStack bpaxe = new ItemStack(Material.WOOD_AXE);
		ItemMeta bpaname = bpaxe.getItemMeta();
    	ArrayList<String>bpalore = new ArrayList<String>();
		
		bpaname.setDisplayName(ChatColor.DARK_PURPLE+"BlockCopy Axe");
		bpalore.add(ChatColor.YELLOW+"Axe yang digunakan untuk");
		bpalore.add(ChatColor.GREEN+"Copy dan Paste");
		
		bpaname.setLore(bpalore);
		bpaxe.setItemMeta(bpaname);		
		
		ItemStack stick = new ItemStack(Material.STICK);
		ItemMeta stickname = stick.getItemMeta();
    	ArrayList<String>sticklore = new ArrayList<String>();
		
		stickname.setDisplayName(ChatColor.DARK_PURPLE+"BlockCopy Stick");
		sticklore.add(ChatColor.GREEN+"Stick yang digunakan untuk");
		sticklore.add(ChatColor.YELLOW+"Template");
		
		stickname.setLore(sticklore);
		stick.setItemMeta(stickname);	
		
		// Setting the player's path to null removes the whole section, both Arena and Template
		// keys at once.
		if(getConfig().contains(player.getName())){
			getConfig().set(player.getName(), null);
			saveConfig();
		}
		
		// Removal uses the same freshly built tool stacks, so it matches only items with the tool
		// name and lore.
		if(player.getInventory().contains(bpaxe)){
			player.getInventory().remove(bpaxe);
		}
		
		if(player.getInventory().contains(stick)){
			player.getInventory().remove(stick);
		}
	}
	
	/**
	 * Forwards clicks in the Inspector's Menu to commands.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
		Player player = (Player)e.getWhoClicked();
		
		 // getInventory gives the top inventory of the open view, so a click in the player's own
		 // inventory below the menu is also handled here.
		 if(e.getInventory().getName().equals(ChatColor.AQUA+"Inspector's "+ChatColor.GOLD+"Menu")){
	        	// The menu's items stay in it. A click outside or on an item without meta, such as
	        	// plain dirt in the player's own inventory, only closes the menu.
	        	e.setCancelled(true);
	        	if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()){
	        		player.closeInventory();
	        		return;
	        	}
	        	// Each item runs its command through player.chat with a leading slash, which the
	        	// server treats as typed by the player, so onCommand checks op status and inspect
	        	// mode again. Example: the nether star sends /blockfill air, which arrives with
	        	// args ["air"]. Only the material is checked, so a named item of a listed material
	        	// clicked in the player's own inventory, such as the tool axe, triggers its
	        	// command too.
	        	switch(e.getCurrentItem().getType()){
		            case GRASS:
		            	player.chat("/blockpaste");
		                player.closeInventory();
		                break;
		            case DIRT:
		            	player.chat("/blockfill");
		                player.closeInventory();
		                break;
		            case WOOD_AXE:
		            	player.chat("/axe");
		                player.closeInventory();
		                break; 
		            case STICK:
		            	player.chat("/stick");
		                player.closeInventory();
		                break;
		            case ENDER_PEARL:
		            	player.chat("/undo");
		                player.closeInventory();
		                break;
		            case FIREBALL:
		            	player.chat("/inspect");
		                player.closeInventory();
		                break;
		            case NETHER_STAR:
		            	player.chat("/blockfill air");
		                player.closeInventory();
		                break;	
		            default:
		            	player.closeInventory();

		                break;
		        }
		 }
	}
	
	/**
	 * Dispatches every command by name. Each branch checks its own sender type, op status and
	 * inspect mode; once a branch's condition matches it returns true, even when it only printed
	 * an error. False is returned only when no branch condition matches, for example /blockpaste
	 * from a non-op or /blockclone from a player, and Bukkit then shows the usage text for that
	 * command.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		// Gives the selection axe to an op in inspect mode. A non-op gets no message, yet the
		// command still counts as handled.
		if(cmd.getName().equalsIgnoreCase("axe") && sender instanceof Player){
			Player player = (Player)sender;
			if(player.isOp()){
				if(inspect.contains(player.getName())){				
				
					ItemStack bpaxe = new ItemStack(Material.WOOD_AXE);
					ItemMeta bpaname = bpaxe.getItemMeta();
			    	ArrayList<String>bpalore = new ArrayList<String>();
					
					bpaname.setDisplayName(ChatColor.DARK_PURPLE+"BlockCopy Axe");
					bpalore.add(ChatColor.YELLOW+"Axe yang digunakan untuk");
					bpalore.add(ChatColor.GREEN+"Copy dan Paste");
					
					bpaname.setLore(bpalore);
					bpaxe.setItemMeta(bpaname);
					
					player.getInventory().addItem(bpaxe);
					player.sendMessage(ChatColor.GREEN+"Kamu telah diberikan BlockCopy Axe.");
				}else if(!inspect.contains(player.getName())){				
					player.sendMessage(ChatColor.RED+"Kamu belum masuk ke mode inspect.");
				}
			}
			return true;
		}else if(cmd.getName().equalsIgnoreCase("stick") && sender instanceof Player){
			// Gives the template stick on the same terms as /axe.
			Player player = (Player)sender;
			if(player.isOp()){
				if(inspect.contains(player.getName())){		
					ItemStack stick = new ItemStack(Material.STICK);
					ItemMeta stickname = stick.getItemMeta();
			    	ArrayList<String>sticklore = new ArrayList<String>();
					
					stickname.setDisplayName(ChatColor.DARK_PURPLE+"BlockCopy Stick");
					sticklore.add(ChatColor.GREEN+"Stick yang digunakan untuk");
					sticklore.add(ChatColor.YELLOW+"Template");
					
					stickname.setLore(sticklore);
					stick.setItemMeta(stickname);
						
						if(player.isOp()){
							player.getInventory().addItem(stick);					
							player.sendMessage(ChatColor.YELLOW+"Kamu telah diberikan BlockCopy Stick.");
						}
					}else if(!inspect.contains(player.getName())){				
						player.sendMessage(ChatColor.RED+"Kamu belum masuk ke mode inspect.");
					}
				}
				return true;	
				
				
			}else if(cmd.getName().equalsIgnoreCase("blockpaste") && sender instanceof Player && sender.isOp()){
			// Pastes the template region into the arena: a box the size of the arena, starting at
			// the template point, is copied block by block onto the arena, with sign text carried
			// across.
			Player player = (Player)sender;
			
		if(inspect.contains(player.getName())){
			// getString gives null for a key that was never set. Only the x keys are tested,
			// because the interact handler always writes the x, y and z of a corner together.
			if(getConfig().getString(player.getName()+".Template."+"x")==null){
				player.sendMessage(ChatColor.DARK_RED+"Sudut template belum ditentukan.");
			}else if(getConfig().getString(player.getName()+".Arena."+"x1")==null){
				player.sendMessage(ChatColor.DARK_RED+"Sudut Arena pertama belum ditentukan.");
			}else if(getConfig().getString(player.getName()+".Arena."+"x2")==null){
				player.sendMessage(ChatColor.DARK_RED+"Sudut Arena kedua belum ditentukan.");
			}else if(getConfig().getString(player.getName()+".Template."+"x")!=null &&
					 getConfig().getString(player.getName()+".Arena."+"x1")!=null&&
					 getConfig().getString(player.getName()+".Arena."+"x2")!=null){
				
				//Arena
				if(getConfig().getInt(player.getName()+".Arena."+"x1")>getConfig().getInt(player.getName()+".Arena."+"x2")){
					// Sorts each axis so the loops run from low to high. Example: x1 = 30 and x2 =
					// 10 give ax1 = 10 and ax2 = 30; equal values give a one-block-thick slab.
					ax1=getConfig().getInt(player.getName()+".Arena."+"x2");
					ax2=getConfig().getInt(player.getName()+".Arena."+"x1");
				}else if(getConfig().getInt(player.getName()+".Arena."+"x1")<=getConfig().getInt(player.getName()+".Arena."+"x2")){
					ax1=getConfig().getInt(player.getName()+".Arena."+"x1");
					ax2=getConfig().getInt(player.getName()+".Arena."+"x2");
				}
				if(getConfig().getInt(player.getName()+".Arena."+"y1")>getConfig().getInt(player.getName()+".Arena."+"y2")){
					ay1=getConfig().getInt(player.getName()+".Arena."+"y2");
					ay2=getConfig().getInt(player.getName()+".Arena."+"y1");
				}else if(getConfig().getInt(player.getName()+".Arena."+"y1")<=getConfig().getInt(player.getName()+".Arena."+"y2")){
					ay1=getConfig().getInt(player.getName()+".Arena."+"y1");
					ay2=getConfig().getInt(player.getName()+".Arena."+"y2");
				}
				if(getConfig().getInt(player.getName()+".Arena."+"z1")>getConfig().getInt(player.getName()+".Arena."+"z2")){
					az1=getConfig().getInt(player.getName()+".Arena."+"z2");
					az2=getConfig().getInt(player.getName()+".Arena."+"z1");
				}else if(getConfig().getInt(player.getName()+".Arena."+"z1")<=getConfig().getInt(player.getName()+".Arena."+"z2")){
					az1=getConfig().getInt(player.getName()+".Arena."+"z1");
					az2=getConfig().getInt(player.getName()+".Arena."+"z2");
				}			

				//Template
				int x1 = getConfig().getInt(player.getName()+".Template."+"x");
				// The template point is used unsorted; it is the source of the arena's lowest
				// corner.
				int y1 = getConfig().getInt(player.getName()+".Template."+"y");
				int z1 = getConfig().getInt(player.getName()+".Template."+"z");
				World world = getServer().getWorld(getConfig().getString(player.getName()+".Template."+"world"));
				World aworld = getServer().getWorld(getConfig().getString(player.getName()+".Arena."+"world"));
				
				// Offset from arena to source. Example: arena low corner (10, 64, 20) and template
				// (100, 70, 200) give (90, 6, 180), so arena block (12, 65, 20) is copied from
				// (102, 71, 200).
				int OffsetX = x1-ax1;
				int OffsetY = y1-ay1;
				int OffsetZ = z1-az1;
				
		        	//Store Sign
					String l1 = "";
					// These four buffers carry one sign's text from where it is read in the source
					// to where it is written on the target, within the same loop step.
					String l2 = "";
					String l3 = "";
					String l4 = "";

				// Snapshots every arena block before anything is overwritten. A 3 by 2 by 4 arena
				// adds 24 entries to each list; entries append to any left from earlier commands
				// that were not undone.
				for (int x = ax1; x <= ax2; x++) {					
					for (int y = ay1; y <= ay2; y++) {										
						for (int z = az1; z <= az2; z++) {
							Bint.add(aworld.getBlockAt(x,y,z).getTypeId());
							Bdata.add(aworld.getBlockAt(x,y,z).getData());
							Bloc.add(new Location(aworld, x, y, z));
							}		
						}
					}	
				
				// Same x, y, z order as the snapshot loop, so each arena block's old state is
				// recorded before this loop replaces it.
				for (int a = ax1; a <= ax2; a++) {					
					for (int b = ay1; b <= ay2; b++) {										
						for (int c = az1; c <= az2; c++) {
							// Type id and data are read from the source before the target is set,
							// so the pair describes the source block even where template and arena
							// overlap.
							int btype = world.getBlockTypeIdAt(a+OffsetX, b+OffsetY, c+OffsetZ);
							byte bdata = world.getBlockAt(a+OffsetX, b+OffsetY, c+OffsetZ).getData();
							
							// Wall signs and sign posts are read as Sign state here and below. The
							// four lines are taken from the source block before the target is
							// overwritten, because the new block's state only exists after
							// setTypeIdAndData.
							if(world.getBlockTypeIdAt(a+OffsetX, b+OffsetY, c+OffsetZ)==Material.WALL_SIGN.getId()){
								Block bl = world.getBlockAt(a+OffsetX, b+OffsetY, c+OffsetZ);
								Sign sign = (Sign) bl.getState();

								l1 = sign.getLine(0);
								l2 = sign.getLine(1);
								l3 = sign.getLine(2);
								l4 = sign.getLine(3);
							}
							if(world.getBlockTypeIdAt(a+OffsetX, b+OffsetY, c+OffsetZ)==Material.SIGN_POST.getId()){
								Block bl = world.getBlockAt(a+OffsetX, b+OffsetY, c+OffsetZ);
								Sign sign = (Sign) bl.getState();

								l1 = sign.getLine(0);
								l2 = sign.getLine(1);
								l3 = sign.getLine(2);
								l4 = sign.getLine(3);
							}			
							
							
							// Physics is off on paste, so a sign or torch set before the block it
							// hangs on, in loop order, does not drop.
							aworld.getBlockAt(a, b, c).setTypeIdAndData(btype, bdata, false);
							
							// The target is a sign here only when the source was one, so the
							// buffered lines belong to this block; they are reset afterwards so
							// the next sign starts from empty lines.
							if(aworld.getBlockAt(a, b, c).getTypeId()==Material.WALL_SIGN.getId()){
								Block newSign = aworld.getBlockAt(a, b, c); 
								Sign sign = (Sign) newSign.getState();
								
								sign.setLine(0, l1);
								sign.setLine(1, l2);
								sign.setLine(2, l3);
								sign.setLine(3, l4);
								// setLine changes only the state snapshot; update writes it back
								// to the world block, without which the new sign would stay blank.
								sign.update();

								l1 = "";
								l2 = "";
								l3 = "";
								l4 = "";
							}		
							
							if(aworld.getBlockAt(a, b, c).getTypeId()==Material.SIGN_POST.getId()){
								Block newSign = aworld.getBlockAt(a, b, c); 
								Sign sign = (Sign) newSign.getState();
								
								sign.setLine(0, l1);
								sign.setLine(1, l2);
								sign.setLine(2, l3);
								sign.setLine(3, l4);
								sign.update();
								
								l1 = "";
								l2 = "";
								l3 = "";
								l4 = "";
							}							
								
						}		
					}
				}	
		
				player.sendMessage("["+ChatColor.GREEN+"BlockCopy"+ChatColor.RESET+"] "+ChatColor.AQUA+"Block berhasil di copy!");
			
		}
			// Handled whether or not all corners were set; the missing-corner messages above
			// already told the player.
			return true;
		}else if(!inspect.contains(player.getName())){				
			player.sendMessage(ChatColor.RED+"Kamu belum masuk ke mode inspect.");
		}
			
		return true;	
		}else if(cmd.getName().equalsIgnoreCase("blockcopy") && sender instanceof Player && sender.isOp()){
			// Registers a named clone from the player's current corners without changing any
			// block. Exactly one argument, the clone name, is used; more arguments print nothing.
			Player player = (Player)sender;
		
			int length = args.length;
			if(length==0){
				player.sendMessage(ChatColor.RED+"Command yang benar : "+ChatColor.GOLD+"/blockcopy <nama>");
			}else if(length==1){
				// Both config sections must exist before the corner checks run, which gives more
				// specific messages when a whole selection is missing.
				if(getConfig().isSet(player.getName()+".Template")){
					if(getConfig().isSet(player.getName()+".Arena")){
						if(inspect.contains(player.getName())){
							if(getConfig().getString(player.getName()+".Template."+"x")==null){
								player.sendMessage(ChatColor.DARK_RED+"Sudut template belum ditentukan.");
							}else if(getConfig().getString(player.getName()+".Arena."+"x1")==null){
								player.sendMessage(ChatColor.DARK_RED+"Sudut Arena pertama belum ditentukan.");
							}else if(getConfig().getString(player.getName()+".Arena."+"x2")==null){
								player.sendMessage(ChatColor.DARK_RED+"Sudut Arena kedua belum ditentukan.");
							}else if(getConfig().getString(player.getName()+".Template."+"x")!=null &&
									 getConfig().getString(player.getName()+".Arena."+"x1")!=null&&
									 getConfig().getString(player.getName()+".Arena."+"x2")!=null){
								
								//Arena
								if(getConfig().getInt(player.getName()+".Arena."+"x1")>getConfig().getInt(player.getName()+".Arena."+"x2")){
									ax1=getConfig().getInt(player.getName()+".Arena."+"x2");
									ax2=getConfig().getInt(player.getName()+".Arena."+"x1");
								}else if(getConfig().getInt(player.getName()+".Arena."+"x1")<=getConfig().getInt(player.getName()+".Arena."+"x2")){
									ax1=getConfig().getInt(player.getName()+".Arena."+"x1");
									ax2=getConfig().getInt(player.getName()+".Arena."+"x2");
								}
								if(getConfig().getInt(player.getName()+".Arena."+"y1")>getConfig().getInt(player.getName()+".Arena."+"y2")){
									ay1=getConfig().getInt(player.getName()+".Arena."+"y2");
									ay2=getConfig().getInt(player.getName()+".Arena."+"y1");
								}else if(getConfig().getInt(player.getName()+".Arena."+"y1")<=getConfig().getInt(player.getName()+".Arena."+"y2")){
									ay1=getConfig().getInt(player.getName()+".Arena."+"y1");
									ay2=getConfig().getInt(player.getName()+".Arena."+"y2");
								}
								if(getConfig().getInt(player.getName()+".Arena."+"z1")>getConfig().getInt(player.getName()+".Arena."+"z2")){
									az1=getConfig().getInt(player.getName()+".Arena."+"z2");
									az2=getConfig().getInt(player.getName()+".Arena."+"z1");
								}else if(getConfig().getInt(player.getName()+".Arena."+"z1")<=getConfig().getInt(player.getName()+".Arena."+"z2")){
									az1=getConfig().getInt(player.getName()+".Arena."+"z1");
									az2=getConfig().getInt(player.getName()+".Arena."+"z2");
								}			
								
								//Template
								int x1 = getConfig().getInt(player.getName()+".Template."+"x");
								int y1 = getConfig().getInt(player.getName()+".Template."+"y");
								int z1 = getConfig().getInt(player.getName()+".Template."+"z");
								World world = getServer().getWorld(getConfig().getString(player.getName()+".Template."+"world"));
								World aworld = getServer().getWorld(getConfig().getString(player.getName()+".Arena."+"world"));
								
								//store clone
								getConfig().set("Clone."+args[0]+".Template.world", world.getName());
								getConfig().set("Clone."+args[0]+".Template.x", x1);
								getConfig().set("Clone."+args[0]+".Template.y", y1);
								getConfig().set("Clone."+args[0]+".Template.z", z1);
								
								getConfig().set("Clone."+args[0]+".Arena.world", aworld.getName());
								getConfig().set("Clone."+args[0]+".Arena.x1", ax1);
								getConfig().set("Clone."+args[0]+".Arena.y1", ay1);
								getConfig().set("Clone."+args[0]+".Arena.z1", az1);
								getConfig().set("Clone."+args[0]+".Arena.x2", ax2);
								getConfig().set("Clone."+args[0]+".Arena.y2", ay2);
								getConfig().set("Clone."+args[0]+".Arena.z2", az2);
								// Saved at once so the clone survives a restart and /blockclone
								// can read it later.
								saveConfig();
								player.sendMessage("["+ChatColor.GREEN+"BlockCopy"+ChatColor.RESET+"] "+ChatColor.AQUA+"Template berhasil didaftarkan!");
								
								}
							}else if(!inspect.contains(player.getName())){				
								player.sendMessage(ChatColor.RED+"Kamu belum masuk ke mode inspect.");
							}
					}else{
						player.sendMessage(ChatColor.RED+"Kamu belum menentukan Arena.");
					}
				}else{
					player.sendMessage(ChatColor.RED+"Kamu belum menentukan Template.");
				}
			}
			return true;
		}else if(cmd.getName().equalsIgnoreCase("blockclone") && !(sender instanceof Player)){
			
			// Console-only replay of a clone saved by /blockcopy; output goes through Log.warn
			// because there is no player to message.
			int length = args.length;
			
			
			// With no arguments, prints usage and then the name of each saved clone.
			if(length==0){
				Log.warn("Command yang benar :/clone <args>");
				if(getConfig().contains("Clone.")){
					ConfigurationSection cloneSection = this.getConfig().getConfigurationSection("Clone.");
					
					for (String key : cloneSection.getKeys(false)) {
						Log.warn("- "+key);
					}
					return true;
				}
			}else if(length==1){
				// Runs the same sort, snapshot and paste steps as /blockpaste, but reads every
				// coordinate from the Clone section instead of from a player's corners.
				if(getConfig().isSet("Clone."+args[0])){
							//Arena
							if(getConfig().getInt("Clone."+args[0]+".Arena.x1")>getConfig().getInt("Clone."+args[0]+".Arena.x2")){
								// blockcopy already stored these bounds sorted, so this normally
								// keeps them; it still handles reversed values edited into the
								// file by hand.
								ax1=getConfig().getInt("Clone."+args[0]+".Arena.x2");
								ax2=getConfig().getInt("Clone."+args[0]+".Arena.x1");
							}else if(getConfig().getInt("Clone."+args[0]+".Arena.x1")<=getConfig().getInt("Clone."+args[0]+".Arena.x2")){
								ax1=getConfig().getInt("Clone."+args[0]+".Arena.x1");
								ax2=getConfig().getInt("Clone."+args[0]+".Arena.x2");
							}
							if(getConfig().getInt("Clone."+args[0]+".Arena.y1")>getConfig().getInt("Clone."+args[0]+".Arena.y2")){
								ay1=getConfig().getInt("Clone."+args[0]+".Arena.y2");
								ay2=getConfig().getInt("Clone."+args[0]+".Arena.y1");
							}else if(getConfig().getInt("Clone."+args[0]+".Arena.y1")<=getConfig().getInt("Clone."+args[0]+".Arena.y2")){
								ay1=getConfig().getInt("Clone."+args[0]+".Arena.y1");
								ay2=getConfig().getInt("Clone."+args[0]+".Arena.y2");
							}
							if(getConfig().getInt("Clone."+args[0]+".Arena.z1")>getConfig().getInt("Clone."+args[0]+".Arena.z2")){
								az1=getConfig().getInt("Clone."+args[0]+".Arena.z2");
								az2=getConfig().getInt("Clone."+args[0]+".Arena.z1");
							}else if(getConfig().getInt("Clone."+args[0]+".Arena.z1")<=getConfig().getInt("Clone."+args[0]+".Arena.z2")){
								az1=getConfig().getInt("Clone."+args[0]+".Arena.z1");
								az2=getConfig().getInt("Clone."+args[0]+".Arena.z2");
							}			
							
							//Template
							int x1 = getConfig().getInt("Clone."+args[0]+".Template."+"x");
							int y1 = getConfig().getInt("Clone."+args[0]+".Template."+"y");
							int z1 = getConfig().getInt("Clone."+args[0]+".Template."+"z");
							World world = getServer().getWorld(getConfig().getString("Clone."+args[0]+".Template.world"));
							World aworld = getServer().getWorld(getConfig().getString("Clone."+args[0]+".Arena.world"));
							
							// Same offset rule as /blockpaste: the stored template point lands on
							// the arena's lowest corner.
							int OffsetX = x1-ax1;
							int OffsetY = y1-ay1;
							int OffsetZ = z1-az1;
							
						      	//Store Sign
								String l1 = "";
								String l2 = "";
								String l3 = "";
								String l4 = "";
	
							for (int x = ax1; x <= ax2; x++) {					
									for (int y = ay1; y <= ay2; y++) {										
										for (int z = az1; z <= az2; z++) {
											// These entries go into the same shared undo lists, so
											// a player's /undo also reverts a console clone.
											Bint.add(aworld.getBlockAt(x,y,z).getTypeId());
											Bdata.add(aworld.getBlockAt(x,y,z).getData());
											Bloc.add(new Location(aworld, x, y, z));
										}
									}
							}

							for (int a = ax1; a <= ax2; a++) 
							{					
									for (int b = ay1; b <= ay2; b++) 
									{										
										for (int c = az1; c <= az2; c++) 
										{
											int btype = world.getBlockTypeIdAt(a+OffsetX, b+OffsetY, c+OffsetZ);
											byte bdata = world.getBlockAt(a+OffsetX, b+OffsetY, c+OffsetZ).getData();
											
										if(world.getBlockTypeIdAt(a+OffsetX, b+OffsetY, c+OffsetZ)==Material.WALL_SIGN.getId()){
											Block bl = world.getBlockAt(a+OffsetX, b+OffsetY, c+OffsetZ);
											Sign sign = (Sign) bl.getState();
											
											l1 = sign.getLine(0);
											l2 = sign.getLine(1);
											l3 = sign.getLine(2);
											l4 = sign.getLine(3);
										}
										if(world.getBlockTypeIdAt(a+OffsetX, b+OffsetY, c+OffsetZ)==Material.SIGN_POST.getId()){
											Block bl = world.getBlockAt(a+OffsetX, b+OffsetY, c+OffsetZ);
											Sign sign = (Sign) bl.getState();
											
											l1 = sign.getLine(0);
											l2 = sign.getLine(1);
											l3 = sign.getLine(2);
											l4 = sign.getLine(3);
										}			
										
										
										// Physics is off here too, for the same reason as in
										// /blockpaste.
										aworld.getBlockAt(a, b, c).setTypeIdAndData(btype, bdata, false);
										
										if(aworld.getBlockAt(a, b, c).getTypeId()==Material.WALL_SIGN.getId()){
											Block newSign = aworld.getBlockAt(a, b, c); 
											Sign sign = (Sign) newSign.getState();
											
											sign.setLine(0, l1);
											sign.setLine(1, l2);
											sign.setLine(2, l3);
											sign.setLine(3, l4);
											// Writes the copied lines to the world, as in
											// /blockpaste.
											sign.update();
											
											l1 = "";
											l2 = "";
											l3 = "";
											l4 = "";
										}		
										
										if(aworld.getBlockAt(a, b, c).getTypeId()==Material.SIGN_POST.getId()){
											Block newSign = aworld.getBlockAt(a, b, c); 
											Sign sign = (Sign) newSign.getState();
											
											sign.setLine(0, l1);
											sign.setLine(1, l2);
											sign.setLine(2, l3);
											sign.setLine(3, l4);
											sign.update();

											l1 = "";
											l2 = "";
											l3 = "";
											l4 = "";
										}							
											
									}		
								}
							}	
					
							Log.warn("[BlockCopy] Block berhasil di clone!");
							return true;
				}else{
					// An unknown name is only logged; nothing is changed.
					Log.warn(args[0]+" belum didaftarkan.");
				}
			}
			return true;
		}else if(cmd.getName().equalsIgnoreCase("delclone") && sender.isOp()){ 
			// Lists or deletes saved clones; any op sender may use it, player or not.
			if(args.length==0){
				sender.sendMessage(ChatColor.RED+"Command yang benar : "+ChatColor.GOLD+"/delclone <args>");
				if(getConfig().contains("Clone.")){
					ConfigurationSection cloneSection = this.getConfig().getConfigurationSection("Clone.");
					for (String key : cloneSection.getKeys(false)) {
						sender.sendMessage(ChatColor.GOLD+"- "+ChatColor.AQUA+key);
					}
					return true;
				}
			}else if(args.length==1){
				if(getConfig().contains("Clone."+args[0])){
					// Setting the clone's path to null removes its whole section, Template and
					// Arena keys alike.
					getConfig().set("Clone."+args[0], null);
					saveConfig();
					sender.sendMessage(ChatColor.AQUA+args[0]+ChatColor.GREEN+" telah dihapus dari daftar.");
				}else{
					sender.sendMessage(ChatColor.GREEN+args[0]+ChatColor.RED+" tidak ada dalam daftar.");
				}
			}
			return true;
		}else if(cmd.getName().equalsIgnoreCase("blockfill") && sender instanceof Player){
			// Fills the arena, either with the block at the template point or, with the argument
			// air, with air. This branch checks inspect mode, and only ops can enter inspect mode.
			Player player = (Player)sender;
			if(inspect.contains(player.getName())){
				
				if(getConfig().getString(player.getName()+".Template."+"x")==null){
					player.sendMessage(ChatColor.DARK_RED+"Sudut template belum ditentukan.");
				}else if(getConfig().getString(player.getName()+".Arena."+"x1")==null){
					player.sendMessage(ChatColor.DARK_RED+"Sudut Arena pertama belum ditentukan.");
				}else if(getConfig().getString(player.getName()+".Arena."+"x2")==null){
					player.sendMessage(ChatColor.DARK_RED+"Sudut Arena kedua belum ditentukan.");
				}else if(getConfig().getString(player.getName()+".Template."+"x")!=null &&
						 getConfig().getString(player.getName()+".Arena."+"x1")!=null&&
						 getConfig().getString(player.getName()+".Arena."+"x2")!=null){
					
					//Arena
					if(getConfig().getInt(player.getName()+".Arena."+"x1")>getConfig().getInt(player.getName()+".Arena."+"x2")){
						ax1=getConfig().getInt(player.getName()+".Arena."+"x2");
						ax2=getConfig().getInt(player.getName()+".Arena."+"x1");
					}else if(getConfig().getInt(player.getName()+".Arena."+"x1")<=getConfig().getInt(player.getName()+".Arena."+"x2")){
						ax1=getConfig().getInt(player.getName()+".Arena."+"x1");
						ax2=getConfig().getInt(player.getName()+".Arena."+"x2");
					}
					if(getConfig().getInt(player.getName()+".Arena."+"y1")>getConfig().getInt(player.getName()+".Arena."+"y2")){
						ay1=getConfig().getInt(player.getName()+".Arena."+"y2");
						ay2=getConfig().getInt(player.getName()+".Arena."+"y1");
					}else if(getConfig().getInt(player.getName()+".Arena."+"y1")<=getConfig().getInt(player.getName()+".Arena."+"y2")){
						ay1=getConfig().getInt(player.getName()+".Arena."+"y1");
						ay2=getConfig().getInt(player.getName()+".Arena."+"y2");
					}
					if(getConfig().getInt(player.getName()+".Arena."+"z1")>getConfig().getInt(player.getName()+".Arena."+"z2")){
						az1=getConfig().getInt(player.getName()+".Arena."+"z2");
						az2=getConfig().getInt(player.getName()+".Arena."+"z1");
					}else if(getConfig().getInt(player.getName()+".Arena."+"z1")<=getConfig().getInt(player.getName()+".Arena."+"z2")){
						az1=getConfig().getInt(player.getName()+".Arena."+"z1");
						az2=getConfig().getInt(player.getName()+".Arena."+"z2");
					}			

					//Template
					int x1 = getConfig().getInt(player.getName()+".Template."+"x");
					int y1 = getConfig().getInt(player.getName()+".Template."+"y");
					int z1 = getConfig().getInt(player.getName()+".Template."+"z");
					World world = getServer().getWorld(getConfig().getString(player.getName()+".Template."+"world"));
					World aworld = getServer().getWorld(getConfig().getString(player.getName()+".Arena."+"world"));
					
					// No argument means copy the template block; any argument other than air
					// leaves the arena unchanged.
					if(args.length==0){
					// The fill block's type and data are read once, before the loops, so the
					// template point keeps one value even if it lies inside the arena being
					// filled.
					Location block = new Location(world, x1, y1, z1);
					Material btype = block.getBlock().getType();
					byte bdata=block.getBlock().getData();

					for (int x = ax1; x <= ax2; x++) {					
						for (int y = ay1; y <= ay2; y++) {										
							for (int z = az1; z <= az2; z++) {
								// Old states are recorded for /undo before any block changes, as
								// in the paste.
								Bint.add(aworld.getBlockAt(x,y,z).getTypeId());
								Bdata.add(aworld.getBlockAt(x,y,z).getData());
								Bloc.add(new Location(aworld, x, y, z));
							}		
						}
					}	
					
					for (int x = ax1; x <= ax2; x++) {					
						for (int y = ay1; y <= ay2; y++) {										
							for (int z = az1; z <= az2; z++) {
								// Type and data are set in two steps, giving every arena block the
								// template's exact variant, such as a wool colour.
								aworld.getBlockAt(x,y,z).setType(btype);
								aworld.getBlockAt(x, y, z).setData(bdata);
								}		
							}
						}		

	                player.sendMessage("["+ChatColor.AQUA+"BlockFill"+ChatColor.RESET+"] "+ChatColor.GREEN+"Arena berhasil di fill.");
					
					return true;
						}else if(args.length==1 && args[0].equalsIgnoreCase("air")){
							// Only the type is set, since air carries no data value worth copying.
							Material btype = Material.AIR;
							
							for (int x = ax1; x <= ax2; x++) {					
								for (int y = ay1; y <= ay2; y++) {										
									for (int z = az1; z <= az2; z++) {

										// Recorded first so /undo can bring the cleared blocks
										// back.
										Bint.add(aworld.getBlockAt(x,y,z).getTypeId());
										Bdata.add(aworld.getBlockAt(x,y,z).getData());
										Bloc.add(new Location(aworld, x, y, z));
									}		
								}
							}
							
							for (int x = ax1; x <= ax2; x++) {					
								for (int y = ay1; y <= ay2; y++) {										
									for (int z = az1; z <= az2; z++) {
										aworld.getBlockAt(x,y,z).setType(btype);
									}		
								}
							}		

		                player.sendMessage("["+ChatColor.AQUA+"BlockFill"+ChatColor.RESET+"] "+ChatColor.YELLOW+"Arena telah di kosongkan");
		                
		        		return true;
						}
								
							}
						
			}else if(!inspect.contains(player.getName())){				
					player.sendMessage(ChatColor.RED+"Kamu belum masuk ke mode inspect.");
				}
				return true;
		}else if(cmd.getName().equalsIgnoreCase("inspect") && sender instanceof Player){
			// Toggles inspect mode for an op. Leaving takes both tools away; entering switches to
			// creative mode, which leaving does not switch back.
			Player player = (Player)sender;
			
			if(player.isOp()){
				
				ItemStack bpaxe = new ItemStack(Material.WOOD_AXE);
				ItemMeta bpaname = bpaxe.getItemMeta();
		    	ArrayList<String>bpalore = new ArrayList<String>();
				
				bpaname.setDisplayName(ChatColor.DARK_PURPLE+"BlockCopy Axe");
				bpalore.add(ChatColor.YELLOW+"Axe yang digunakan untuk");
				bpalore.add(ChatColor.GREEN+"Copy dan Paste");
				
				bpaname.setLore(bpalore);
				bpaxe.setItemMeta(bpaname);		
				
				ItemStack stick = new ItemStack(Material.STICK);
				ItemMeta stickname = stick.getItemMeta();
		    	ArrayList<String>sticklore = new ArrayList<String>();
				
				stickname.setDisplayName(ChatColor.DARK_PURPLE+"BlockCopy Stick");
				sticklore.add(ChatColor.GREEN+"Stick yang digunakan untuk");
				sticklore.add(ChatColor.YELLOW+"Template");
				
				stickname.setLore(sticklore);
				stick.setItemMeta(stickname);		
				
				if(inspect.contains(player.getName())){
					inspect.remove(player.getName());
					player.sendMessage(ChatColor.RED+"Kamu sudah keluar dari mode inspect.");	
					// Tools are matched by name and lore, so ordinary axes and sticks in the
					// inventory stay.
					if(player.getInventory().contains(bpaxe)){
						player.getInventory().remove(bpaxe);
					}
					if(player.getInventory().contains(stick)){
						player.getInventory().remove(stick);
					}
				}else if(!inspect.contains(player.getName())){
					player.setGameMode(GameMode.CREATIVE);
					inspect.add(player.getName());
					player.sendMessage(ChatColor.GREEN+"Kamu telah masuk ke mode inspect.");
					
				}
			}
			return true;
		}else if(cmd.getName().equalsIgnoreCase("undo") && sender instanceof Player){
			// Restores every recorded block for an op, whoever recorded it.
			Player player = (Player)sender;
			if(player.isOp()){
				
			if(!Bint.isEmpty()){
				
				if(Bint.iterator().hasNext()){
					// Blocks are restored in the order they were recorded, each in the world it was
					// recorded in, with physics off so the restored blocks do not update their
					// neighbours while the area is rebuilt.
					for (int a = 0; a < Bloc.size(); a++) {					
							Bloc.get(a).getBlock().setTypeIdAndData(Bint.get(a), Bdata.get(a), false);																	
						}
				}else if(!Bint.iterator().hasNext()){
					Bloc.get(0).getBlock().setTypeIdAndData(Bint.get(0), Bdata.get(0), false);
				}
				// Cleared after restoring, so a second /undo reports that there is nothing to
				// undo.
				Bint.clear();
				Bdata.clear();
				Bloc.clear();
				player.sendMessage("["+ChatColor.GREEN+"BlockCopy"+ChatColor.RESET+"] "+ChatColor.AQUA+"Block berhasil di Undo!");
				
			}else if(Bint.isEmpty()){
				player.sendMessage(ChatColor.RED+"Kamu belum melakukan "+ChatColor.GREEN+"BlockCopy"+ChatColor.RED+" atau "+ChatColor.AQUA+"BlockFill");
			}
			}
			return true;
		}else if(cmd.getName().equalsIgnoreCase("blockchange") && sender instanceof Player){
			// Replaces one material with another inside the arena, for example /blockchange stone
			// glass turns every stone block in the box into glass. The template point is not
			// needed.
			Player player = (Player)sender;
			if(player.isOp()){
			if(inspect.contains(player.getName())){
				if(getConfig().getString(player.getName()+".Arena."+"x1")==null){
					player.sendMessage(ChatColor.DARK_RED+"Sudut Arena pertama belum ditentukan.");
				}else if(getConfig().getString(player.getName()+".Arena."+"x2")==null){
					player.sendMessage(ChatColor.DARK_RED+"Sudut Arena kedua belum ditentukan.");
				}else if(getConfig().getString(player.getName()+".Arena."+"x1")!=null &&
					 getConfig().getString(player.getName()+".Arena."+"x2")!=null){
						// Any exception thrown while checking or changing blocks ends in the
						// message at the bottom of this branch, which names both arguments.
						try{
							// Fewer than two arguments only prints usage; extra arguments beyond
							// two do nothing.
							if(args.length==0){
								player.sendMessage(ChatColor.RED+"Command yang benar :"+
							                       ChatColor.GOLD+" /blockchange "+
												   ChatColor.AQUA+"<block lama>"+
												   ChatColor.GREEN+" <block baru>");
							}else if(args.length==1){
								player.sendMessage(ChatColor.RED+"Command yang benar :"+
							                       ChatColor.GOLD+" /blockchange "+
							                       ChatColor.AQUA+"<block lama>"+
												   ChatColor.GREEN+" <block baru>");
							}else if(args.length==2){
								
								if(Material.getMaterial(args[0].toUpperCase())==null){
									if(Material.getMaterial(args[0].toUpperCase()).isTransparent()){
									    player.sendMessage(ChatColor.GREEN+args[0]+ChatColor.RED+" bukanlah sebuah block");
									}
								}else if(Material.getMaterial(args[1].toUpperCase())==null){
									if(Material.getMaterial(args[1].toUpperCase()).isTransparent()){
									    player.sendMessage(ChatColor.GREEN+args[1]+ChatColor.RED+" bukanlah sebuah block");
								    }
								}
								
								// Names are upper-cased before lookup, so stone and STONE both
								// find the same material.
								if(Material.getMaterial(args[0].toUpperCase())!=null &&
										   Material.getMaterial(args[1].toUpperCase())!=null){
									
									//Arena
									if(getConfig().getInt(player.getName()+".Arena."+"x1")>getConfig().getInt(player.getName()+".Arena."+"x2")){
										ax1=getConfig().getInt(player.getName()+".Arena."+"x2");
										ax2=getConfig().getInt(player.getName()+".Arena."+"x1");
									}else if(getConfig().getInt(player.getName()+".Arena."+"x1")<=getConfig().getInt(player.getName()+".Arena."+"x2")){
										ax1=getConfig().getInt(player.getName()+".Arena."+"x1");
										ax2=getConfig().getInt(player.getName()+".Arena."+"x2");
									}
									if(getConfig().getInt(player.getName()+".Arena."+"y1")>getConfig().getInt(player.getName()+".Arena."+"y2")){
										ay1=getConfig().getInt(player.getName()+".Arena."+"y2");
										ay2=getConfig().getInt(player.getName()+".Arena."+"y1");
									}else if(getConfig().getInt(player.getName()+".Arena."+"y1")<=getConfig().getInt(player.getName()+".Arena."+"y2")){
										ay1=getConfig().getInt(player.getName()+".Arena."+"y1");
										ay2=getConfig().getInt(player.getName()+".Arena."+"y2");
									}
									if(getConfig().getInt(player.getName()+".Arena."+"z1")>getConfig().getInt(player.getName()+".Arena."+"z2")){
										az1=getConfig().getInt(player.getName()+".Arena."+"z2");
										az2=getConfig().getInt(player.getName()+".Arena."+"z1");
									}else if(getConfig().getInt(player.getName()+".Arena."+"z1")<=getConfig().getInt(player.getName()+".Arena."+"z2")){
										az1=getConfig().getInt(player.getName()+".Arena."+"z1");
										az2=getConfig().getInt(player.getName()+".Arena."+"z2");
									}			
									
									// Only the arena world is used; reads and writes both happen
									// in it.
									World world = getServer().getWorld(getConfig().getString(player.getName()+".Arena."+"world"));
									
									Material oldBlock = Material.getMaterial(args[0].toUpperCase());
									Material newBlock = Material.getMaterial(args[1].toUpperCase());
									
									for (int x = ax1; x <= ax2; x++) {					
										for (int y = ay1; y <= ay2; y++) {										
											for (int z = az1; z <= az2; z++) {								
												// Material names are stored in their enum form, the
												// same form as the upper-cased argument, so the
												// contains test below finds STONE when the argument
												// is stone.
												blist.add(world.getBlockAt(x,y,z).getType().toString());
											}		
										}
									}	
									
									// When the old material is absent, nothing is recorded and
									// nothing changes, so the undo lists are untouched.
									if(!blist.contains(args[0].toUpperCase())){
										player.sendMessage(ChatColor.AQUA+args[0]+ChatColor.RED+" tidak ditemukan dalam arena.");
									}else if(blist.contains(args[0].toUpperCase())){
										for (int x = ax1; x <= ax2; x++) {					
											for (int y = ay1; y <= ay2; y++) {										
												for (int z = az1; z <= az2; z++) {

													// The whole box is recorded, not just the matching
													// blocks, so /undo restores every block in the
													// arena.
													Bint.add(world.getBlockAt(x,y,z).getTypeId());
													Bdata.add(world.getBlockAt(x,y,z).getData());
													Bloc.add(new Location(world, x, y, z));
													blist.add(world.getBlockAt(x,y,z).getType().toString());
												}		
											}
										}	
										
										for (int x = ax1; x <= ax2; x++) {					
											for (int y = ay1; y <= ay2; y++) {										
												for (int z = az1; z <= az2; z++) {
													// Only blocks of exactly the old material are
													// changed; all others keep their state.
													if(world.getBlockAt(x,y,z).getType()==oldBlock){
														world.getBlockAt(x,y,z).setType(newBlock);
													}
												}		
											}
										}
										player.sendMessage("["+ChatColor.YELLOW+"BlockChange"+ChatColor.RESET+"] "+ChatColor.LIGHT_PURPLE+"Block(s) pada arena telah diubah!");
									}
									// Cleared on the path with two valid materials so the next
									// scan starts empty.
									blist.clear();
									return true;
									
								}
								
							}
					}catch(Exception ex){
						// The error message names both arguments, whichever of them failed.
						player.sendMessage(ChatColor.AQUA+args[0]+" "+ChatColor.GREEN+args[1]+ChatColor.DARK_RED+" memiliki argument yang salah.");
					}
			}
			}else if(!inspect.contains(player.getName())){				
				player.sendMessage(ChatColor.RED+"Kamu belum masuk ke mode inspect.");
				}
			}
			return true;
		}
		// Reached only when no branch matched, which makes Bukkit print the command's usage.
		return false;
	}
		}
