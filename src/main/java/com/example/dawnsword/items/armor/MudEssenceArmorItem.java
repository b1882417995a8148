/*
 * Base armor item for the mud essence set, plus static checks that detect who wears it. The public
 * constructor binds MudEssenceArmorMaterial, while the protected one lets a subclass such as
 * CreationMudArmorItem pass its own material. isWearingFullSet treats the creation leggings as a
 * full set by themselves; otherwise every armor slot must hold this item or a subclass.
 */
package com.example.dawnsword.items.armor;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MudEssenceArmorItem extends ArmorItem {

    public MudEssenceArmorItem(ArmorItem.Type type, Properties properties) {
        this(new MudEssenceArmorMaterial(), type, properties);
    }

    /**
     * Subclasses use this constructor to supply a different ArmorMaterial while keeping this
     * class's tooltip and checks.
     */
    protected MudEssenceArmorItem(ArmorMaterial material, ArmorItem.Type type, Properties properties) {
        super(material, type, properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // This line is added after super's lines, so subclasses that call super get it first in
        // their own tooltip.
        tooltip.add(Component.m_237113_("§6✦ 泥土精华套装").m_130940_(ChatFormatting.GOLD));
    }

    public static boolean isWearingFullSet(Player player) {
        // Creation leggings alone count as the full set, even with the other three slots empty.
        if (CreationMudArmorItem.isWearingCreationLeggings(player)) return true;

        // 检查四件式盔甲槽
        for (ItemStack armor : player.m_6168_()) {
            // Any empty slot or foreign item ends the check with false; for example, three mud
            // pieces with bare feet gives false.
            if (armor.m_41619_() || !(armor.m_41720_() instanceof MudEssenceArmorItem)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasAnyMudEssenceArmor(Entity entity) {
        // Entities that are not players always give false; for a player, one matching piece is
        // enough.
        if (entity instanceof Player player) {
            for (ItemStack armor : player.m_6168_()) {
                if (armor.m_41720_() instanceof MudEssenceArmorItem) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
