/*
 * Sets up the mod when it loads. The constructor attaches the item, block, block-item,
 * creative-tab, menu and entity deferred registers to the mod event bus and adds the lifecycle
 * listeners, and each later event uses what those registers produced. Common setup queues network
 * registration, client setup queues screen bindings for the three menu types plus staff item
 * properties, the attribute event gives the clone entity its attributes, and command registration
 * runs on the Forge game bus. The RegistryObject fields only resolve through get() after their
 * register has fired, so they are read only inside those later events.
 */
package com.example.dawnsword;

import com.example.dawnsword.blocks.ModBlocks;
import com.example.dawnsword.client.DarkCorruptChoiceScreen;
import com.example.dawnsword.client.MudScreen;
import com.example.dawnsword.commands.DawnSwordCommand;
import com.example.dawnsword.darkknight.DarkKnightCloneEntity;
import com.example.dawnsword.equip.DarkCorruptChoiceMenu;
import com.example.dawnsword.equip.KnightEquipMenu;
import com.example.dawnsword.equip.KnightEquipScreen;
import com.example.dawnsword.equip.MudContainerMenu;
import com.example.dawnsword.items.DawnSwordTab;
import com.example.dawnsword.items.ModItems;
import com.example.dawnsword.items.staff.MudEssenceStaffProperties;
import com.example.dawnsword.network.DawnKnightNetwork;
import com.example.dawnsword.network.MudNetwork;
import com.example.dawnsword.network.StaffNetwork;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 黎明之剑Mod主类
 */
@Mod(DawnSwordMod.MOD_ID)
public class DawnSwordMod {
    public static final String MOD_ID = "dawnsword";
    /**
     * Log4j names a logger created with no argument after the calling class, so these messages
     * appear under DawnSwordMod.
     */
    public static final Logger LOGGER = LogManager.getLogger();
    
    // 菜单类型注册表
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = 
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, MOD_ID);
    
    // 实体类型注册表
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = 
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MOD_ID);
    
    // 黑暗骑士克隆体实体
    public static final RegistryObject<EntityType<DarkKnightCloneEntity>> DARK_KNIGHT_CLONE = 
            ENTITY_TYPES.register("dark_knight_clone", () -> 
                    EntityType.Builder.m_20704_(DarkKnightCloneEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(64)
                            .m_20717_(3)
                            .m_20712_(new ResourceLocation(MOD_ID, "dark_knight_clone").toString()));
    
    // 骑士装备菜单
    public static final RegistryObject<MenuType<KnightEquipMenu>> KNIGHT_EQUIP_MENU = 
            MENU_TYPES.register("knight_equip", 
                    () -> IForgeMenuType.create(KnightEquipMenu::new));
    
    // 黑化选择菜单
    public static final RegistryObject<MenuType<DarkCorruptChoiceMenu>> DARK_CORRUPT_CHOICE_MENU = 
            MENU_TYPES.register("dark_corrupt_choice", 
                    () -> IForgeMenuType.create(DarkCorruptChoiceMenu::new));
    
    // 泥之精华容器菜单
    public static final RegistryObject<MenuType<MudContainerMenu>> MUD_MENU = 
            MENU_TYPES.register("mud_essence", 
                    () -> IForgeMenuType.create(MudContainerMenu::new));

    /**
     * Runs once when Forge constructs the mod. The deferred registers must be attached to the mod
     * bus here, before the registry events fire, or their entries are never created.
     */
    public DawnSwordMod() {
        LOGGER.info("黎明之剑Mod正在加载...");
        
        // 注册物品
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // ModBlocks keeps its block items in a register separate from its blocks, so both must be
        // attached alongside ModItems.
        ModItems.ITEMS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.ITEMS.register(modEventBus);
        
        // 注册创造模式标签
        DawnSwordTab.CREATIVE_MODE_TABS.register(modEventBus);
        
        // 注册菜单
        MENU_TYPES.register(modEventBus);
        
        // 注册实体
        ENTITY_TYPES.register(modEventBus);
        // The clone type gets its attribute map only through this mod-bus listener, not through
        // its registration.
        modEventBus.addListener(DawnSwordMod::onEntityAttributeCreation);
        
        // 注册事件监听器
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
        // Command registration is a game event, so it goes on MinecraftForge.EVENT_BUS instead of
        // the mod bus used above.
        MinecraftForge.EVENT_BUS.addListener(DawnSwordMod::onRegisterCommands);
        
        LOGGER.info("黎明之剑Mod注册完成！");
    }
    
    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // Runs after the entity register has fired, which is why DARK_KNIGHT_CLONE.get() is valid
        // here. The builder from DarkKnightCloneEntity.m_34328_() is finished with m_22265_()
        // before it is handed over.
        event.put(DARK_KNIGHT_CLONE.get(), DarkKnightCloneEntity.m_34328_().m_22265_());
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Passes the server's Brigadier dispatcher to DawnSwordCommand.register.
        DawnSwordCommand.register(event.getDispatcher());
    }
    
    /**
     * 通用设置
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("黎明之剑Mod - 通用设置完成");
        
        // 注册网络
        event.enqueueWork(() -> {
            // enqueueWork defers these three registrations to the main thread after parallel
            // setup, and they run in this fixed order on every load.
            DawnKnightNetwork.register();
            MudNetwork.register();
            StaffNetwork.register();
        });
    }
    
    /**
     * 客户端设置
     */
    private void clientSetup(final FMLClientSetupEvent event) {
        LOGGER.info("黎明之剑Mod - 客户端设置完成");
        
        // Screen bindings and item properties are queued so they run on the client main thread
        // rather than during parallel setup. Each menu type is bound to the screen constructor
        // used when that menu opens on the client.
        event.enqueueWork(() -> {
            // 注册菜单屏幕
            MenuScreens.m_96206_(KNIGHT_EQUIP_MENU.get(), KnightEquipScreen::new);
            MenuScreens.m_96206_(DARK_CORRUPT_CHOICE_MENU.get(), DarkCorruptChoiceScreen::new);
            MenuScreens.m_96206_(MUD_MENU.get(), MudScreen::new);
            
            // 注册物品属性
            MudEssenceStaffProperties.registerItemProperties();
        });
    }
}
