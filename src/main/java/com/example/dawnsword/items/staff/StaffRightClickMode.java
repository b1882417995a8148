/*
 * Two-value cycle of staff right-click modes: next flips between them, and each value carries a
 * message translation key.
 */
package com.example.dawnsword.items.staff;

/**
 * 法杖右键模式：锄头或铲子。
 */
public enum StaffRightClickMode {
    HOE("message.dawnsword.staff.mode_hoe"),
    SHOVEL("message.dawnsword.staff.mode_shovel");

    private final String messageKey;

    StaffRightClickMode(String messageKey) {
        this.messageKey = messageKey;
    }

    public StaffRightClickMode next() {
        return this == HOE ? SHOVEL : HOE;
    }

    public String getMessageKey() {
        return messageKey;
    }
}
