/*
 * Registers a dawnsword:form item property for the staff whose value is the stored form's
 * predicate number, from 0 for NORMAL to 4 for HOE. It calls MUD_ESSENCE_STAFF.get(), so the item
 * must already be registered.
 */
package com.example.dawnsword.items.staff;

import com.example.dawnsword.items.ModItems;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;

public final class MudEssenceStaffProperties {

    public static final String FORM_PROPERTY_NAME = "form";

    private MudEssenceStaffProperties() {
    }

    public static void registerItemProperties() {
        ItemProperties.register(
                ModItems.MUD_ESSENCE_STAFF.get(),
                new ResourceLocation("dawnsword", FORM_PROPERTY_NAME),
                (stack, level, entity, seed) -> StaffNbt.getForm(stack).getPredicateValue()
        );
    }
}
