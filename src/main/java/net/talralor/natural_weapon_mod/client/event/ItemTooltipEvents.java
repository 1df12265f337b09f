/*
 * Adds translated lines to item tooltips on the client, in two passes over the hovered stack.
 * First, each gem item gets its own description and skill lines. Second, any stack carrying the
 * GEM_UPGRADE data component gets a blank separator line and then a coloured heading plus skill
 * and detail lines. Those lines are chosen by matching the component's gemId string against
 * namespaced gem ids. The text itself comes from the translation keys in the language files.
 */
package net.talralor.natural_weapon_mod.client.event;

import net.talralor.natural_weapon_mod.component.GemUpgradeComponent;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModDataComponents;
import net.talralor.natural_weapon_mod.init.NaturalWeaponModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "natural_weapon_mod", value = Dist.CLIENT)
public class ItemTooltipEvents {
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // 获取当前显示提示的物品
        ItemStack stack = event.getItemStack();
        // Empty stacks get no extra lines.
        if (stack.isEmpty()) return;

        // 检查是否是火焰宝石
        if (stack.is(NaturalWeaponModItems.FLAME_GEM.get())) {
            // 添加自定义提示行
            event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.flame_gem.desc"));
            // These checks are separate ifs rather than else branches, so a stack's lines come
            // from every gem check it passes.
            event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.flame_gem.skill"));
        }

        // 检查是否是水之宝石
        if (stack.is(NaturalWeaponModItems.WATER_GEM.get())){
            // 添加自定义提示行
            event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.water_gem.desc"));
            event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.water_gem.skill"));
        }

        // 检查是否是大地宝石
        if (stack.is(NaturalWeaponModItems.DIRT_GEM.get())){
            // 添加自定义提示行
            event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.dirt_gem.desc"));
            event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.dirt_gem.skill"));
        }

        // 检查是否是木之宝石
        if (stack.is(NaturalWeaponModItems.WOODEN_GEM.get())){
            // 添加自定义提示行
            event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.wooden_gem.desc"));
            event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.wooden_gem.skill"));
        }

        // 在注入宝石的武器显示宝石信息
        if (stack.has(NaturalWeaponModDataComponents.GEM_UPGRADE.get())) {
            // 获取 GemUpgradeComponent
            GemUpgradeComponent upgradeData = stack.get(NaturalWeaponModDataComponents.GEM_UPGRADE.get());
            // Guards against the component reading back as null even after has(); the method
            // returns without adding the blank line.
            if (upgradeData == null) return;
            // gemId is a plain string in "namespace:path" form, compared as written, so an id that
            // matches none of the four cases gets only the blank line.
            String gem = upgradeData.gemId();

            // 添加空行
            event.getToolTip().add(Component.empty());

            if ("natural_weapon_mod:flame_gem".equals(gem)) {
                // withColor takes a packed RGB int and colours only this heading; the skill and
                // detail lines keep the default colour.
                event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.flame_gem_upgrade").withColor(0xFFAA00));
                // Reuses the same skill key as the gem item's own tooltip, so the weapon and the
                // gem show identical skill text.
                event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.flame_gem.skill"));
                event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.flame_gem.detail"));
            }

            if ("natural_weapon_mod:water_gem".equals(gem)) {
                // Same three-line layout as the flame case, with its own heading colour and water
                // keys.
                event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.water_gem_upgrade").withColor(0x00BFFF));
                event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.water_gem.skill"));
                event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.water_gem.detail"));
            }

            if ("natural_weapon_mod:dirt_gem".equals(gem)) {
                // Same layout again, keyed to the dirt gem id.
                event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.dirt_gem_upgrade").withColor(0xA0522D));
                event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.dirt_gem.skill"));
                event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.dirt_gem.detail"));
            }

            if ("natural_weapon_mod:wooden_gem".equals(gem)) {
                // Same layout again, keyed to the wooden gem id.
                event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.wooden_gem_upgrade").withColor(0x228B22));
                event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.wooden_gem.skill"));
                event.getToolTip().add(Component.translatable("tooltip.natural_weapon_mod.wooden_gem.detail"));
            }
        }
    }
}
