/*
 * Client screen for choosing which entity ids the server config lists. On its first m_7856_ it
 * asks the server for data through EcoNetwork.request and shows a loading status. The reply comes
 * back through receive, which fills all and selected, sets canEdit and rebuilds. The search box
 * filters all into shown, which the inner list turns into one entry per id. Toggles and manual
 * adds change selected, and save sends selected sorted through EcoNetwork.save. Editing controls
 * stay inactive until data has loaded with canEdit set.
 */
package com.solredex.ecobreeder.client;

import com.solredex.ecobreeder.EcoTargets;
import com.solredex.ecobreeder.network.EcoNetwork;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public class EcoBreederScreen extends Screen {
    /**
     * all holds every offered id, from the server plus manual adds. shown is its filtered and
     * sorted view, and selected is the set to save, kept in insertion order.
     */
    private final List<String> all = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    private final Set<String> selected = new LinkedHashSet<>();
    private AnimalList list;
    private EditBox search;
    private EditBox manual;
    private Button addButton;
    private Button saveButton;
    /**
     * requested stays set across later calls of m_7856_, so the server is asked only once per
     * screen object. loaded and canEdit together gate the editing controls.
     */
    private boolean requested;
    private boolean loaded;
    private boolean canEdit;
    private Component status = Component.m_237119_();

    public EcoBreederScreen() {
        super(Component.m_237115_("screen.ecobreeder.title"));
    }

    /**
     * Recreates every widget from the current width and height. The data fields survive between
     * calls, so later calls only refilter instead of asking the server again.
     */
    @Override
    protected void m_7856_() {
        // The search width is capped at 400 and leaves 20 on each side. For example, a width of
        // 300 gives 260, starting at x 20.
        int searchW = Math.min(400, this.f_96543_ - 40);
        search = this.m_142416_(new EditBox(this.f_96547_, (this.f_96543_ - searchW) / 2, 26, searchW, 20,
                Component.m_237115_("screen.ecobreeder.search")));
        search.m_257771_(Component.m_237115_("screen.ecobreeder.search"));
        search.m_94151_(value -> rebuild());

        int listTop = 52;
        // The list keeps a height of at least 28 on very short screens. For example, a height of
        // 240 gives a bottom of 174, so the list is 122 tall.
        int listBottom = Math.max(listTop + 28, this.f_96544_ - 66);
        list = this.m_142416_(new AnimalList(this.f_96541_, this.f_96543_, listBottom - listTop, listTop, 26));
        list.m_93488_(false);

        int buttonW = 58;
        int gap = 4;
        int footerW = Math.min(this.f_96543_ - 20, 500);
        // The footer holds the manual box plus three 58-wide buttons with three 4-wide gaps. For
        // example, a width of 600 caps the footer at 500, leaving 500 - 174 - 12 = 314 for the
        // box.
        int manualW = footerW - buttonW * 3 - gap * 3;
        int x = (this.f_96543_ - footerW) / 2;
        int y = this.f_96544_ - 42;
        manual = this.m_142416_(new EditBox(this.f_96547_, x, y, manualW, 20, Component.m_237115_("screen.ecobreeder.manual")));
        manual.m_257771_(Component.m_237115_("screen.ecobreeder.manual"));
        manual.m_94151_(value -> {});
        x += manualW + gap;

        addButton = this.m_142416_(Button.m_253074_(Component.m_237115_("screen.ecobreeder.add"),
                button -> addManual()).m_252987_(x, y, buttonW, 20).m_253136_());
        x += buttonW + gap;
        this.m_142416_(Button.m_253074_(Component.m_237115_("screen.ecobreeder.cancel"),
                button -> m_7379_()).m_252987_(x, y, buttonW, 20).m_253136_());
        x += buttonW + gap;
        saveButton = this.m_142416_(Button.m_253074_(Component.m_237115_("screen.ecobreeder.save"),
                button -> save()).m_252987_(x, y, buttonW, 20).m_253136_());
        // Runs before any data arrives, so the editing controls start inactive.
        updateControls();

        if (!requested) {
            requested = true;
            status = Component.m_237115_("screen.ecobreeder.loading");
            EcoNetwork.request();
        } else {
            rebuild();
        }
    }

    /**
     * Replaces all state with the server reply. An empty status becomes the restart hint when
     * editing is allowed, or the no-permission message otherwise. A non-empty status is used as a
     * translation key.
     */
    public void receive(EcoNetwork.Data data) {
        all.clear();
        all.addAll(data.found());
        selected.clear();
        selected.addAll(data.selected());
        this.canEdit = data.canEdit();
        this.loaded = true;
        status = data.status().isEmpty()
                ? canEdit ? Component.m_237115_("screen.ecobreeder.restart") : Component.m_237115_("screen.ecobreeder.no_permission")
                : Component.m_237115_(data.status());
        rebuild();
        updateControls();
    }

    /**
     * The null checks let this run before the widgets have been created.
     */
    private void updateControls() {
        boolean active = loaded && canEdit;
        if (manual != null) manual.m_94186_(active);
        if (addButton != null) addButton.f_93623_ = active;
        if (saveButton != null) saveButton.f_93623_ = active;
        if (list != null) list.updateButtons();
    }

    /**
     * Matches the lowercased query against the raw id or the lowercased display name. For example,
     * "minecraft:" matches every vanilla id. The results are sorted by display name ignoring case,
     * not by id.
     */
    private void rebuild() {
        // Guards against calls from receive or the search responder before both widgets exist.
        if (search == null || list == null) return;
        String query = search.m_94155_().trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (String id : all) {
            String name = nameOf(id).getString().toLowerCase(Locale.ROOT);
            if (query.isEmpty() || id.contains(query) || name.contains(query)) shown.add(id);
        }
        shown.sort(Comparator.comparing(id -> nameOf(id).getString(), String.CASE_INSENSITIVE_ORDER));
        list.rebuild();
    }

    private void toggle(String id) {
        if (!canEdit) return;
        // remove succeeds only for an already selected id; otherwise the id is added, so each call
        // flips the state. Only the local set changes until save.
        if (!selected.remove(id)) selected.add(id);
        status = Component.m_237115_("screen.ecobreeder.restart");
        list.updateButtons();
    }

    /**
     * Normalises first, so typing "cow" checks "minecraft:cow". An id the entity registry lacks,
     * or one that ResourceLocation rejects with a runtime exception (such as one with uppercase
     * letters), only sets the invalid status. A valid id is added to all if it is new, then
     * selected, and the box is cleared.
     */
    private void addManual() {
        String id = EcoTargets.norm(manual.m_94155_());
        try {
            ResourceLocation key = new ResourceLocation(id);
            if (!ForgeRegistries.ENTITY_TYPES.containsKey(key)) {
                status = Component.m_237115_("screen.ecobreeder.invalid");
                return;
            }
            if (!all.contains(id)) all.add(id);
            selected.add(id);
            manual.m_94144_("");
            status = Component.m_237115_("screen.ecobreeder.restart");
            rebuild();
        } catch (RuntimeException ex) {
            status = Component.m_237115_("screen.ecobreeder.invalid");
        }
    }

    /**
     * Sends the selection sorted by id string. The "saving" status stays until something else
     * replaces it.
     */
    private void save() {
        status = Component.m_237115_("screen.ecobreeder.saving");
        EcoNetwork.save(selected.stream().sorted().toList());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(g, mouseX, mouseY, partialTick);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 9, 0xFFFFFFFF);
        // Uses the same bottom formula as m_7856_ (listTop 52 plus 28 is 80), so the count line
        // sits just under the list.
        int listBottom = Math.max(80, this.f_96544_ - 66);
        g.m_280614_(this.f_96547_, Component.m_237110_("screen.ecobreeder.count", all.size(), selected.size()),
                12, listBottom + 3, 0xFFA0A0A0, false);
        // The status is cut to the width minus 24 and drawn in a different colour when canEdit is
        // false.
        String text = this.f_96547_.m_92834_(status.getString(), this.f_96543_ - 24);
        g.m_280137_(this.f_96547_, text, this.f_96543_ / 2, this.f_96544_ - 14, canEdit ? 0xFFA0A0A0 : 0xFFFF7777);
    }

    private Component nameOf(String id) {
        try {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
            return type == null ? Component.m_237113_(id) : type.m_20676_();
        } catch (RuntimeException ex) {
            return Component.m_237113_(id);
        }
    }

    /**
     * The inner classes read the outer shown, selected and canEdit directly. Entries must
     * therefore be rebuilt after shown changes, and buttons refreshed after selected or canEdit
     * change.
     */
    private class AnimalList extends ObjectSelectionList<AnimalEntry> {
        AnimalList(Minecraft mc, int width, int height, int y, int itemHeight) {
            super(mc, width, height, y, itemHeight);
        }

        void rebuild() {
            this.m_93516_();
            for (String id : shown) this.m_7085_(new AnimalEntry(id));
        }

        void updateButtons() {
            this.m_6702_().forEach(AnimalEntry::updateButton);
        }

        /**
         * Returns the smaller of 520 and the list width minus 30. m_5756_ below puts its position
         * 6 past the right edge of a block of that width centred on the list.
         */
        @Override
        public int m_5759_() {
            return Math.min(520, this.f_93618_ - 30);
        }

        @Override
        protected int m_5756_() {
            return this.f_93618_ / 2 + m_5759_() / 2 + 6;
        }
    }

    private class AnimalEntry extends ObjectSelectionList.Entry<AnimalEntry> {
        private final String id;
        private final Button toggleButton;

        /**
         * Each entry builds its own toggle button at position 0,0. The render pass moves it into
         * the row every frame.
         */
        AnimalEntry(String id) {
            this.id = id;
            this.toggleButton = Button.m_253074_(Component.m_237119_(), button -> toggle(id))
                    .m_252987_(0, 0, 52, 20)
                    .m_253136_();
            updateButton();
        }

        void updateButton() {
            boolean on = selected.contains(id);
            toggleButton.m_93666_(Component.m_237115_(on ? "options.on" : "options.off"));
            toggleButton.f_93623_ = canEdit;
        }

        @Override
        public void m_6311_(GuiGraphics g, int index, int top, int left, int rowWidth, int rowHeight,
                            int mouseX, int mouseY, boolean hovered, float partialTick) {
            boolean on = selected.contains(id);
            // Unselected rows get a background fill and different text colours from selected rows.
            if (!on) g.m_280509_(left, top, left + rowWidth, top + rowHeight - 2, 0x55000000);
            int buttonX = left + rowWidth - 56;
            toggleButton.m_252865_(buttonX);
            toggleButton.m_253211_(top + 2);
            toggleButton.m_88315_(g, mouseX, mouseY, partialTick);

            int nameColor = on ? 0xFFFFFFFF : 0xFF777777;
            int idColor = on ? 0xFFA0A0A0 : 0xFF606060;
            // The name and the id each get about half the row. The id is cut shorter (76 against
            // 18) to leave room for the button placed 56 from the right edge.
            String name = EcoBreederScreen.this.f_96547_.m_92834_(nameOf(id).getString(), rowWidth / 2 - 18);
            String shortId = EcoBreederScreen.this.f_96547_.m_92834_(id, rowWidth / 2 - 76);
            g.m_280056_(EcoBreederScreen.this.f_96547_, name, left + 4, top + 8, nameColor, false);
            g.m_280056_(EcoBreederScreen.this.f_96547_, shortId, left + rowWidth / 2, top + 8, idColor, false);
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            if (!canEdit || button != 0) return false;
            if (toggleButton.m_6375_(mouseX, mouseY, button)) return true;
            toggle(id);
            return true;
        }

        @Override
        public Component m_142172_() {
            return Component.m_237113_(nameOf(id).getString() + " " + id);
        }
    }
}
