/*
 * Builds and updates one day cell of the drawer's calendar, placed in a grid of six cells per row.
 * The constructor creates the cell sprite with a highlight, a day number and an event icon as
 * children, then calls refresh. refresh reads today's day and the month offset from
 * DrawerParameter to style the cell, and asks GameCalendarEvent which events fall on the cell's
 * day offset. attach must come before setActive and detach, which register and unregister the cell
 * as a touch area on the scene given there. detach disposes everything, after which the cell can't
 * be refreshed.
 */
package com.torrono.beyondcode.brinolin.drawer;

import geometry.TiledTextureRegion;
import region.TextureRegion;
import app.text.GameHelper;
import scene.SceneContext;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.WeekConditionManager;
import com.torrono.crunchybit.alchemica.R;
import sprite.AnimatedSprite;
import sprite.Sprite;
import label.TextLabel;
import input.TouchEvent;
import entity.Entity;

import java.util.ArrayList;

import modifier.DelayModifier;
import modifier.Modifier;
import modifier.FadeModifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;

/**
 * Cells on the calendar grid.
 */
public class CalendarGrid {

    // ===========================================================
    // Types
    // ===========================================================

    public enum GameCalendarEvent {
        /**
         * getIndex returns the value passed here; the three QUEST069 entries share 4 with
         * WAIT_BRIDGE, so getIndex does not tell them apart.
         */
        CLEARING_ALRAUNE(0),
        MARKET_BAZAAR(1),
        REQUEST_BOARD(2),
        FIGHTER_INQUIRIES(3),
        WAIT_BRIDGE(4),
        LUMBER_DECOR_BUILD(5),
        WIFE_DECOR_BUILD(6),
        QUEST069_CHAMBER_INFUSER(4),
        QUEST069_CLEARING_INFUSER(4),
        QUEST069_HIDEOUT_INFUSER(4);

        /**
         * An enum's static fields are set after its constants, so values() is complete here; with
         * ten constants this is 110.
         */
        public final static int EVENT_ICON_WIDTH = CalendarGrid.GameCalendarEvent.values().length * 11;
        public final static int EVENT_ICON_HEIGHT = 11;
        private final static int EVENT_ICON_COUNT = 7;
        public final static int EVENT_ICON_COLUMN = EVENT_ICON_COUNT;
        public final static int EVENT_ICON_ROW = 1;

        private final int mIndex;

        private GameCalendarEvent(int index) {
            mIndex = index;
        }

        /**
         * calendarValue is the cell's offset in days from today, negative for past days.
         * Integer.MIN_VALUE from a flag counter is treated as unset, and null rather than an empty
         * array is returned when no event falls on that day.
         */
        public static GameCalendarEvent[] getGameCalendarEventList(int calendarValue) {
            final ArrayList<GameCalendarEvent> gceList = new ArrayList<GameCalendarEvent>();
            int counter;

            // CLEARING_ALRAUNE
            counter = QuestFlagManager.QuestFlagIntegerType.CLEARING_ALRAUNECounter.getValue();
            if (counter != Integer.MIN_VALUE) {
                // Shown on the day the counter names: a counter of 3 marks the cell three days
                // ahead, and 0 marks today.
                if (counter - calendarValue == 0 || counter == 0 && calendarValue == 0) {
                    gceList.add(GameCalendarEvent.CLEARING_ALRAUNE);
                }
            }
            // Bazaar
            if (EventParameter.instance.isMARKETAvailable) {
                counter = QuestFlagManager.QuestFlagIntegerType.MARKET_BazaarCounter.getValue();
                final int NEW_GRP = 5;
                // The bazaar recurs every five days. With a counter of 2 the sum is 3 +
                // calendarValue, a multiple of 5 at offsets 2, 7 and 12, and also at -3.
                int newGrpNum = (5 - counter + calendarValue);
                if (newGrpNum % NEW_GRP == 0) {
                    gceList.add(GameCalendarEvent.MARKET_BAZAAR);
                }
            }
            // Request Board
            if (QuestFlagManager.QuestFlagBooleanType.GUILD_TOWN_IsRequestBoardUnlocked.getValue()) {
                // Every third absolute day: with a day count of 7, offsets 2, 5 and 8 qualify.
                if ((GeneralParameter.instance.getDayCount() + calendarValue) % 3 == 0) {
                    gceList.add(GameCalendarEvent.REQUEST_BOARD);
                }
            }
            // Fighter Inquiries
            counter = QuestFlagManager.QuestFlagIntegerType.FIGHTER_INQUIRER_QuestStatus.getValue();
            // An active inquiry with a chosen dungeon shows on tomorrow's cell; status 4 shows it
            // on today's cell instead.
            if (EventParameter.instance.FIGHTER_INQUIRER_SelectedDungeonType != null && counter != Integer.MIN_VALUE && counter != 0 && counter != 4 && calendarValue == 1) {
                gceList.add(GameCalendarEvent.FIGHTER_INQUIRIES);
            } else if (counter == 4 && calendarValue == 0) {
                gceList.add(GameCalendarEvent.FIGHTER_INQUIRIES);
            }
            // Q004: WAIT_BRIDGE
            if (EventParameter.instance.questStatusList.get(3).getStatus() == 16) {
                // Checked only while quest entry 3 has status 16; a wait counter of 2 marks the
                // cell three days ahead.
                if (QuestFlagManager.QuestFlagIntegerType.QUEST004_BridgeWaitCounter.getValue() + calendarValue == 5) {
                    gceList.add(GameCalendarEvent.WAIT_BRIDGE);
                }
            }
            // Lumber Decor Build
            counter = QuestFlagManager.QuestFlagIntegerType.LUMBER_WaitCounter.getValue();
            // The lumber and wife counters follow the same rule: the counter is the day offset of
            // the build.
            if (counter != Integer.MIN_VALUE && counter - calendarValue == 0) {
                gceList.add(GameCalendarEvent.LUMBER_DECOR_BUILD);
            }
            // Wife Decor Build
            counter = QuestFlagManager.QuestFlagIntegerType.WIFE_WaitCounter.getValue();
            if (counter != Integer.MIN_VALUE && counter - calendarValue == 0) {
                gceList.add(GameCalendarEvent.WIFE_DECOR_BUILD);
            }
            // Q069 - CHAMBER_INFUSER:
            counter = QuestFlagManager.QuestFlagIntegerType.QUEST069_CHAMBER_InfuserCounter.getValue();
            // Integer.MAX_VALUE also counts as unset here. The event appears only on today's cell,
            // and only once the counter is 0 or below.
            if (counter != Integer.MIN_VALUE && counter != Integer.MAX_VALUE) {
                if (counter - calendarValue <= 0 && calendarValue == 0) {
                    gceList.add(GameCalendarEvent.QUEST069_CHAMBER_INFUSER);
                }
            }
            // Q069 - CLEARING_INFUSER:
            counter = QuestFlagManager.QuestFlagIntegerType.QUEST069_CLEARING_InfuserCounter.getValue();
            if (counter != Integer.MIN_VALUE && counter != Integer.MAX_VALUE) {
                if (counter - calendarValue <= 0 && calendarValue == 0) {
                    gceList.add(GameCalendarEvent.QUEST069_CLEARING_INFUSER);
                }
            }
            // Q069 - HIDEOUT_INFUSER:
            counter = QuestFlagManager.QuestFlagIntegerType.QUEST069_HIDEOUT_InfuserCounter.getValue();
            if (counter != Integer.MIN_VALUE && counter != Integer.MAX_VALUE) {
                if (counter - calendarValue <= 0 && calendarValue == 0) {
                    gceList.add(GameCalendarEvent.QUEST069_HIDEOUT_INFUSER);
                }
            }


            if (gceList.size() > 0) {
                final GameCalendarEvent[] emes = gceList.toArray(new GameCalendarEvent[0]);
                return emes;
            } else {
                return null;
            }
        }

        public int getIndex() {
            return mIndex;
        }

        public String getName() {
            final String specific;
            switch (this) {
                case LUMBER_DECOR_BUILD:
                    // The first matching upgrade wins, in the order stash, bookshelf, stand, then
                    // the stand type in progress; specific stays null when none applies and is
                    // passed to String.format as it is.
                    specific = (EventParameter.instance.isLUMBERStashUpgradeInProgress ? CommonUtils.toDisplayText(GameHelper.getStringResource(R.string.event_s11_1105_item_stash_upgrade))
                            : (EventParameter.instance.isLUMBERBookshelfUpgradeInProgress ? CommonUtils.toDisplayText(GameHelper.getStringResource(R.string.event_s11_1105_bookshelf_upgrade))
                            : (EventParameter.instance.isLUMBERStandUpgradeInProgress ? CommonUtils.toDisplayText(GameHelper.getStringResource(R.string.event_s11_1105_item_stand_upgrade))
                            : (EventParameter.instance.standTypeLUMBERInProgress != null ? EventParameter.instance.standTypeLUMBERInProgress.getName() : null))));
                    return String.format(GameHelper.getStringResource(R.string.calendar_event_LUMBER_DECOR_BUILD), specific);
                case WIFE_DECOR_BUILD:
                    specific = (EventParameter.instance.standTypeWIFEInProgress != null ? EventParameter.instance.standTypeWIFEInProgress.getName() : null);
                    return String.format(GameHelper.getStringResource(R.string.calendar_event_WIFE_DECOR_BUILD), specific);
                default:
                    // Looks up a string resource by the constant's name, e.g.
                    // "calendar_event_REQUEST_BOARD".
                    return GameHelper.getStringByName("calendar_event_" + this);
            }
        }
    }

    // ===========================================================
    // Constants
    // ===========================================================

    public static float computeX(int index) {
        // The column is index % 6, with columns 64 units apart from x 92; index 13 sits in column
        // 1, at x 156.
        return (float) (92 + ((index % 6) * 64));
    }

    public static float computeY(int index) {
        // The row is index / 6, with rows 50 units apart from y 64; index 13 is in row 2, at y
        // 164.
        return (float) (64 + (50 * (index / 6)));
    }

    // ===========================================================
    // Fields
    // ===========================================================

    private AnimatedSprite cell;
    private TextLabel dayText;
    private Sprite highlight;
    private GameCalendarEvent[] calendarEvents;
    private AnimatedSprite eventIcon;

    private final int index;

    private Entity container;
    /**
     * Scene on which the cell is registered as a touch area; attach sets it.
     */
    private scene.Scene battleTextures;

    // ===========================================================
    // Constructors
    // ===========================================================

    /**
     * @param index value 0-29
     */
    public CalendarGrid(final int index, final TiledTextureRegion gridTexture, final TextureRegion spr_highlight, final TiledTextureRegion gceIconTexture, final SceneContext bufferManager) {
        this.index = index;

        // Cell sprite:
        cell = new AnimatedSprite(this.getX(), this.getY(), gridTexture, bufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
            	// The touch is always consumed by returning true; the click and day selection
            	// happen only on action-down while the drawer isn't busy.
            	if(!DrawerScene.instance.drawer.busy.get())
            		if (touchEvent.isActionDown()) {
            			CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
            			DrawerScene.instance.drawer.calendarScreen.selectDay(index);
            		}
                return true;
            }
        };
        // Scaling about the local origin keeps the computeX/computeY position fixed while the cell
        // is drawn at double size.
        cell.setScaleCenter(0.0f, 0.0f);
        cell.setScale(2.0f);

        // Highlight sprite:
        this.highlight = new Sprite(0.0f, 0.0f, spr_highlight, bufferManager);
        this.highlight.setColor(CommonUtils.COLOR_HIGHLIGHT);
        // Standard alpha blending (OpenGL source alpha, one minus source alpha), so the 0.3 alpha
        // lets the cell show through the highlight.
        this.highlight.setBlendFunction(770, 771);
        this.highlight.setAlpha(0.3f);
        this.highlight.setVisible(false);
        this.cell.attachChild(this.highlight);

        // Day text:
        this.dayText = new TextLabel(4.0f, 2.0f, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_MAIN_MENU), (index + 1) + "", bufferManager);
        this.dayText.setScaleCenter(0.0f, 0.0f);
        this.cell.attachChild(this.dayText);
        cell.setScaleCenter(0.0f, 0.0f);

        // Event icon:
        this.eventIcon = new AnimatedSprite(this.cell.getWidth() - gceIconTexture.getWidth() * 0.5f - 6.0f, this.cell.getHeight() - gceIconTexture.getHeight() * 0.5f - 2, gceIconTexture, bufferManager);
        this.eventIcon.setScaleCenter(0.0f, 0.0f);
        this.eventIcon.setScale(0.5f);
        this.eventIcon.setZIndex(2);
        this.cell.attachChild(this.eventIcon);

        // Sets the first highlight, label style and events before the cell is attached anywhere.
        this.refresh();
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public GameCalendarEvent[] getEvents() {
        return this.calendarEvents;
    }

    public int getIndex() {
        return this.index;
    }

    public float getX() {
        return computeX(index);
    }

    public float getY() {
        return computeY(index);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void attach(final scene.Scene _BATTLE_TEXTURES, final Entity container) {
        // Must run before setActive or detach, which use the scene stored here.
        this.container = container;
        this.battleTextures = _BATTLE_TEXTURES;
        this.container.attachChild(this.cell);
    }

    public void detach() {
        // Detach and dispose the GCE icon
        this.eventIcon.detachSelf();
        // Each child is detached before it is disposed, and all four sprite fields end up null, so
        // refresh, setActive and a second detach must not follow.
        this.eventIcon.dispose();
        this.eventIcon = null;

        // Detach and dispose the day text:
        this.dayText.detachSelf();
        this.dayText.dispose();
        this.dayText = null;

        // Detach and dispose the highlight sprite:
        this.highlight.detachSelf();
        this.highlight.dispose();
        this.highlight = null;

        // Detach and dispose the cell sprite:
        this.battleTextures.unregisterTouchArea(this.cell);
        this.cell.detachSelf();
        this.cell.dispose();
        this.cell = null;
    }

    public void setActive(boolean b) {
        if (b) {
            this.battleTextures.registerTouchArea(this.cell);
        } else {
            this.battleTextures.unregisterTouchArea(this.cell);
        }
    }

    public void refresh() {
        // Highlight the days of the current week group
        int currentGroup = Integer.MIN_VALUE;
        // Keeps the last start day in weekStartDays that is not after today; e.g. today 8 with
        // starts 0, 6 and 12 gives 6. If none qualifies it stays Integer.MIN_VALUE and no cell is
        // highlighted, since MIN_VALUE + 5 is below any index.
        for (int group : WeekConditionManager.weekStartDays) {
            if (DrawerParameter.instance.calendarDate.getDay() >= group) {
                currentGroup = group;
            }
        }
        this.highlight.clearEntityModifiers();
        // Six days from the group start are highlighted, only in the current month; with group 6
        // that is cells 6 to 11.
        if (DrawerParameter.instance.monthOffset == 0 && index >= currentGroup && index <= currentGroup + 5) {
            this.highlight.setVisible(true);
            // Any earlier loop is cleared above, so repeated calls keep a single fade.
            if (this.index >= DrawerParameter.instance.calendarDate.getDay()) {
                // Pulse the highlight in a loop
                this.highlight.registerEntityModifier(new ModifierAction(new SequenceModifier(new Modifier[]{new FadeModifier(1.0f, 0.1f, 0.4f), new DelayModifier(0.2f), new FadeModifier(1.0f, 0.4f, 0.1f), new DelayModifier(0.2f)})));
            }
        } else {
            this.highlight.setVisible(false);
        }

        // Update the day text and the cell order for the shown month
        if (this.index == DrawerParameter.instance.calendarDate.getDay() && DrawerParameter.instance.monthOffset == 0) {
            this.dayText.setScale(0.4f);
            this.dayText.setColor(CommonUtils.COLOR_ACTIVE);
            this.cell.setZIndex(1);
        } else if (DrawerParameter.instance.monthOffset != 0 || this.index >= DrawerParameter.instance.calendarDate.getDay()) {
            // Earlier months grey out every day, while later months and the rest of the current
            // month stay active; past days of the current month fall through to the final else.
            if (DrawerParameter.instance.monthOffset < 0) {
                this.dayText.setScale(0.3f);
                this.dayText.setColor(CommonUtils.COLOR_INACTIVE);
                this.cell.setZIndex(0);
            } else if (DrawerParameter.instance.monthOffset == 0 && this.index > DrawerParameter.instance.calendarDate.getDay() || DrawerParameter.instance.monthOffset > 0) {
                this.dayText.setScale(0.3f);
                this.dayText.setColor(CommonUtils.COLOR_ACTIVE);
                this.cell.setZIndex(1);
            }
        } else {
            this.dayText.setScale(0.3f);
            this.dayText.setColor(CommonUtils.COLOR_INACTIVE);
            this.cell.setZIndex(0);
        }

        // Refresh the calendar events
        this.calendarEvents = GameCalendarEvent.getGameCalendarEventList(this.index - DrawerParameter.instance.calendarDate.getDay() + DrawerParameter.instance.monthOffset * 30);
        // A null list means no events, so the icon hides.
        this.eventIcon.setVisible(this.calendarEvents != null);
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

}
