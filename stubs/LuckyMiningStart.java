// Example start: does the host plugin's part for the potion, on the stand-ins under stubs/.
// Run as README says; it stops in LuckyMiningPotion's static initializer, as README explains.
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.welvinia.tokenenchant.api.TokenEnchantAPI;
import com.welvinia.tokenenchant.potions.LuckyMiningPotion;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockBreakEvent;

public class LuckyMiningStart {
	public static void main(String[] args) throws Exception {
		// the potion's settings are empty: their keys are among its hidden strings
		TokenEnchantAPI api = new TokenEnchantAPI("1.0", new ConfigurationSection(new HashMap<>()));
		World world = new World();
		Player player = new Player("miner", world);
		api.getPotionLevels().put(player.getName(), 1);

		LuckyMiningPotion potion = new LuckyMiningPotion(api);
		List<Method> handlers = new ArrayList<>();
		for (Method method : potion.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(method);
			}
		}

		BlockBreakEvent event = new BlockBreakEvent(new Block(Material.STONE, new Location(world, 0, 64, 0)), player);
		for (Method handler : handlers) {
			if (handler.getParameterTypes()[0].isInstance(event)) {
				handler.invoke(potion, event);
			}
		}
	}
}
