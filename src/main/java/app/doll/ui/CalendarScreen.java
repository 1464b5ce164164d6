package app.doll.ui;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.drawer.CalendarGrid.GameCalendarEvent;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.save.WeekConditionManager;
import com.torrono.crunchybit.alchemica.R;
import app.calendar.GameCalendarMonth;
import app.text.GameHelper;
import app.ui.ShadowedText;

import java.util.ArrayList;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * Calendar page of the drawer: a 30-cell month grid with previous/next month buttons and, while a
 * week condition is active, a bar of week buttons under the drawer roof.
 */
public final class CalendarScreen extends DrawerScreen {
  public ToggleButton nextButton;
  public ToggleButton previousButton;

  public nd.a_2 backdrop;
  public nd.a_2 extraBackdrop;

  public sprite.Sprite calendarRoot;
  public okhttp3.p[] dayCells;
  public sprite.Sprite selectionCursor;

  public sprite.AnimatedSprite[] eventMarkers;
  public sprite.Sprite bottomButtonBar;
  public sprite.AnimatedSprite headerSprite;

  public td.b_2 calendarTexture;
  public td.b_2 highlightTexture;
  public td.b_2 dayCellTexture;
  public td.c_2 spareTexture;
  public td.c_2 weekButtonTexture;

  public nd.b_2 spareHolder;
  public nd.b_2 unusedHolder;

  public ShadowedText monthYearText;

  public scene.Scene scene;

  @Override
  public final void onInit(scene.Scene scene, entity.EventData eventData, vd.c_2 vertexBufferObjectManager) {
    this.scene = scene;

    // The root sits 81 units down; onShow moves it back to the same spot, so both values must
    // change together.
    eventData.U(this.calendarRoot = new sprite.Sprite(0.0f, 81.0f, this.calendarTexture, vertexBufferObjectManager));
    (this.headerSprite = CommonUtils.createBackdrop(590.0f, 214.0f, this.calendarRoot, vertexBufferObjectManager)).c0 = 8;
    this.monthYearText = new ShadowedText(0.0f, 18.0f, CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU), "[MonthYearName]", 100, CommonUtils.textColor, CommonUtils.shadowColor, new b5.f_2(AutoWrap.WORDS, 800.0f, HorizontalAlign.CENTER), vertexBufferObjectManager);
      // The title shows the stored month and year; changeMonth rewrites it whenever the offset
      // moves.
      final GameCalendarMonth monthManager = DrawerParameter.instance.drawerStateData;
      this.monthYearText.G0(String.format(GameHelper.getStringResource(R.string.calendar_month_year_format), GameCalendarMonth.monthName(monthManager.month), "" + monthManager.year));
    this.monthYearText.J(0.7f);
    this.monthYearText.attachToScene(this.calendarRoot);
    (this.previousButton = new ToggleButton(this, 208.0f - 2.0f * CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON).h(), CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), scene, vertexBufferObjectManager)).setButtonType(CommonButtonType.PREVIOUS);
    // The previous button starts switched off because the offset starts at the stored month;
    // changeMonth switches it back on once the offset leaves zero.
    this.previousButton.sprite.b = false;
    ((AbstractButton)this.previousButton).attachTo(this.calendarRoot);
    (this.nextButton = new ToggleButton(this, CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), scene, vertexBufferObjectManager)).setButtonType(CommonButtonType.NEXT);
    ((AbstractButton)this.nextButton).attachTo(this.calendarRoot);
    // Thirty cells, one per day, matching the 30-day month that selectDay checks for.
    this.dayCells = new okhttp3.p[30];
    for (int n = 0; n < this.dayCells.length; ++n) {
      this.dayCells[n] = new okhttp3.p(n, this.spareTexture, this.dayCellTexture, CommonAssets.getTiledTexture(CommonTiledType.INVENTORY_LEFT_ICONS), vertexBufferObjectManager);
      final okhttp3.p calendarDayCell = this.dayCells[n];
      calendarDayCell.i = this.calendarRoot;
      calendarDayCell.d = scene;
      this.calendarRoot.U((c4.b_2)calendarDayCell.e);
    }
    (this.selectionCursor = new sprite.Sprite(0.0f, 0.0f, this.highlightTexture, vertexBufferObjectManager)).s(0.0f, 0.0f);
    this.selectionCursor.J(2.0f);
    this.calendarRoot.U(this.selectionCursor);
    final DrawerParameter instance = DrawerParameter.instance;
    // Start the selection on the stored default day; onShow reads it back through selectDay.
    instance.selectedCount = instance.drawerStateData.defaultSelection;
    if (WeekConditionManager.isActive()) {
      (this.bottomButtonBar = new sprite.Sprite(32.0f, DrawerScene.instance.drawer.roofSprite.t, CommonAssets.getTexture(CommonTextureType.INVENTORY_BOTTOM_BUTTONS_BASE), vertexBufferObjectManager)).s(0.0f, 0.0f);
      this.bottomButtonBar.J(CommonUtils.screenScale * 2.0f);
      scene.U(this.bottomButtonBar);
      // Week buttons exist only when a week condition is active at init, so a null eventMarkers
      // array means there are no week buttons.
      this.eventMarkers = new sprite.AnimatedSprite[2];
      for (int n2 = 0; n2 < this.eventMarkers.length; ++n2) {
        (this.eventMarkers[n2] = new WeekNavButton(this, 6.0f + n2 * (4.0f + this.weekButtonTexture.h()), this.weekButtonTexture, vertexBufferObjectManager, n2, 0)).c0 = n2 * 2;
        this.bottomButtonBar.U(this.eventMarkers[n2]);
      }
    }
    // Built hidden; the drawer calls onShow when this page opens.
    this.onHide();
  }
  
  @Override
  public final void onShow() {
    this.calendarRoot.k(0.0f, 81.0f);
    this.calendarRoot.b = true;
    for (final okhttp3.p calendarDayCell : this.dayCells) {
      ((scene.Scene)calendarDayCell.d).B0((c4.b_2)calendarDayCell.e);
    }
    ((AbstractButton)this.previousButton).detach();
    ((AbstractButton)this.nextButton).detach();
    if (this.eventMarkers != null) {
      this.bottomButtonBar.k(32.0f, DrawerScene.instance.drawer.roofSprite.t);
      this.bottomButtonBar.b = true;
      for (final sprite.AnimatedSprite animatedSprite : this.eventMarkers) {
        this.scene.B0(animatedSprite);
      }
    }
    // Reapplies the saved selection so the cursor and event panel match the current state.
    this.selectDay(DrawerParameter.instance.selectedCount);
  }
  
  @Override
  public final void onHide() {
    // Parked far off screen and made invisible, so hidden sprites cannot be seen or hit.
    this.calendarRoot.k(-2.14748365E9f, -2.14748365E9f);
    this.calendarRoot.b = false;
    for (final okhttp3.p calendarDayCell : this.dayCells) {
      ((scene.Scene)calendarDayCell.d).C0((c4.b_2)calendarDayCell.e);
    }
    // Buttons are unregistered here, while onShow only detaches them.
    this.previousButton.unregister();
    this.nextButton.unregister();
    if (this.eventMarkers != null) {
      this.bottomButtonBar.k(-2.14748365E9f, -2.14748365E9f);
      this.bottomButtonBar.b = false;
      for (final sprite.AnimatedSprite animatedSprite : this.eventMarkers) {
        this.scene.C0(animatedSprite);
      }
    }
  }
  
  @Override
  public final void onRelease() {
    // Each cell's sprites and text are disposed and their fields nulled; the touch area is also
    // taken off the scene before it is disposed.
    for (int length = this.dayCells.length, i = 0; i < length; ++i) {
      final okhttp3.p calendarDayCell = this.dayCells[i];
      ((sprite.AnimatedSprite)calendarDayCell.h).v();
      ((sprite.AnimatedSprite)calendarDayCell.h).a();
      calendarDayCell.h = null;
      ((ed.a_2)calendarDayCell.g_2).v();
      ((ed.a_2)calendarDayCell.g_2).a();
      calendarDayCell.g_2 = null;
      ((sprite.Sprite)calendarDayCell.f).v();
      ((sprite.Sprite)calendarDayCell.f).a();
      calendarDayCell.f = null;
      ((scene.Scene)calendarDayCell.d).C0((c4.b_2)calendarDayCell.e);
      ((c4.b_2)calendarDayCell.e).v();
      ((c4.b_2)calendarDayCell.e).a();
      calendarDayCell.e = null;
    }
    this.dayCells = null;
    this.previousButton.refresh();
    this.previousButton = null;
    this.nextButton.refresh();
    this.nextButton = null;
    this.monthYearText.v();
    this.monthYearText.a();
    this.monthYearText = null;
    this.headerSprite.v();
    this.headerSprite.a();
    this.headerSprite = null;
    this.calendarRoot.v();
    this.calendarRoot.a();
    this.calendarRoot = null;
    // Week buttons and their bar exist only when they were built in onInit.
    if (this.eventMarkers != null) {
      for (int n = 0; n < this.eventMarkers.length; ++n) {
        this.eventMarkers[n].v();
        this.eventMarkers[n].a();
        this.eventMarkers[n] = null;
      }
      this.eventMarkers = null;
      this.bottomButtonBar.v();
      this.bottomButtonBar.a();
      this.bottomButtonBar = null;
    }
  }
  
  /**
   * Selects cell n (0..29), moves the cursor onto it and rebuilds the event list for the day,
   * counting the month offset; n outside 0..29 throws on the array read.
   */
  public final void selectDay(final int n) {
    // Updates are held back while the panel is rebuilt and turned back on at the end.
    DrawerScene.instance.drawer.setUpdating(true);
    DrawerParameter.instance.selectedCount = n;
    // The grid has six columns spaced 64 apart and rows 50 apart; cell 13 lands at x 92 + 1*64 =
    // 156, y 64 + 2*50 = 164.
    this.selectionCursor.k(n % 6 * 64.0f + 92.0f, n / 6 * 50.0f + 64.0f);
    final CalendarEventPanel eventPanel = DrawerScene.instance.calendarEvents;
    final okhttp3.p dayCell = this.dayCells[n];
    final ArrayList dividers = eventPanel.eventDividers;
    final ArrayList icons = eventPanel.eventIcons;
    final ArrayList labels = eventPanel.eventLabels;
    int day = dayCell.b;
    final DrawerParameter parameter = DrawerParameter.instance;
    final GameCalendarMonth date = parameter.drawerStateData;
    int month = date.month;
    final int year = date.year;
    // Days run 0..29 and months 0..9; anything else throws.
    if (day < 0 || day + 1 > 30 || month < 0 || month > 10 || year < 0) {
      throw new RuntimeException("Invalid Date!");
    }
    // Move the day forward by the shown month offset; a month has 30 days and a year 10 months
    long remaining = parameter.selectedIndex * 30;
    while (remaining > 0L) {
      final long next = day + remaining;
      if (next >= 30L) {
        remaining -= (long)(30 - day);
        if (++month == 10) {
          month = 0;
        }
        day = 0;
        continue;
      }
      day = (int)next;
      remaining = 0L;
    }
    // The label shows days starting at 1.
    eventPanel.dateText.G0(String.format(GameHelper.getStringResource(R.string.calendar_month_date_format), GameCalendarMonth.monthName(month), "" + (day + 1)));
    final vc.b_2 headerLine = eventPanel.headerLine;
    final float lineX = headerLine.s;
    final ed.a_2 dateText = eventPanel.dateText;
    final float dateY = dateText.t;
    // The header line is kept 8 below the bottom of the date text, which may now be a different
    // height.
    headerLine.k(lineX, dateText.z() + dateY + 8.0f);
    final GameCalendarEvent[] events = (GameCalendarEvent[])dayCell.c;
    final vd.c_2 vertexBufferObjectManager = GameHelper.activity.b.p;
    if (events == null) {
      for (final Object icon : icons) {
        ((sprite.AnimatedSprite)icon).setVisible(false);
      }
      for (final Object label : labels) {
        ((ed.a_2)label).setVisible(false);
      }
      for (final Object divider : dividers) {
        ((vc.b_2)divider).setVisible(false);
      }
      // With no events the panel keeps its minimum height of 496.
      eventPanel.container.E0(496.0f);
    }
    else {
      for (int i = 0; i < events.length; ++i) {
        // Create another icon, label and divider row when the existing rows run out
        if (labels.size() == i) {
          final sprite.AnimatedSprite newIcon = new sprite.AnimatedSprite(0.0f, 0.0f, eventPanel.eventIconTexture, vertexBufferObjectManager);
          newIcon.s(0.0f, 0.0f);
          newIcon.J(4.0f);
          eventPanel.container.U(newIcon);
          icons.add(newIcon);
          final ed.a_2 newLabel = new ed.a_2(0.0f, 0.0f, CommonAssets.getFont(CommonFontType.FONT_DIALOG), "[CalendarEventName]", 240, vertexBufferObjectManager);
          newLabel.a0 = new b5.f_2(AutoWrap.WORDS, eventPanel.container.V - 24.0f - eventPanel.eventIconTexture.h() * 4.0f - 6.0f, HorizontalAlign.LEFT);
          final Color color = CommonUtils.eventTextColor;
          newLabel.m(color);
          eventPanel.container.U(newLabel);
          labels.add(newLabel);
          final vc.b_2 newDivider = new vc.b_2(0.0f, 0.0f, eventPanel.container.V - 16.0f, 2.0f, vertexBufferObjectManager);
          newDivider.r.i(color);
          newDivider.n0();
          eventPanel.container.U(newDivider);
          dividers.add(newDivider);
        }
        // Rows are pooled in three parallel lists with the same index; the branch above keeps
        // their sizes equal.
        final sprite.AnimatedSprite icon = (sprite.AnimatedSprite)icons.get(i);
        final ed.a_2 label = (ed.a_2)labels.get(i);
        final vc.b_2 divider = (vc.b_2)dividers.get(i);
        icon.setVisible(true);
        // The icon frame comes from the event's index.
        icon.c0 = events[i].getIndex();
        label.setVisible(true);
        label.G0(events[i].getName());
        divider.setVisible(true);
        // Tall labels set the row height; short ones are placed beside the icon
        if (label.z() >= 60.0f) {
          label.k(icon.S() + 12.0f + 6.0f, (i == 0 ? eventPanel.headerLine : (vc.b_2)dividers.get(i - 1)).t + 8.0f);
          icon.k(12.0f, label.t + 10.0f);
          final float labelY = label.t;
          divider.k(8.0f, label.z() + labelY + 8.0f);
        }
        else {
          icon.k(12.0f, i == 0 ? eventPanel.headerLine.t + 9.0f : 10.0f + ((vc.b_2)dividers.get(i - 1)).t);
          label.k(icon.S() + 12.0f + 6.0f, icon.t + 6.0f);
          final float labelY = label.t;
          divider.k(8.0f, icon.z() + labelY + 4.0f);
        }
      }
      // Rows left over from a day with more events are hidden, not removed.
      if (events.length < labels.size()) {
        for (int j = events.length; j < labels.size(); ++j) {
          ((sprite.AnimatedSprite)icons.get(j)).setVisible(false);
          ((ed.a_2)labels.get(j)).setVisible(false);
          ((vc.b_2)dividers.get(j)).setVisible(false);
        }
      }
      float bottom;
      if (events.length == 0) {
        final float lineY = headerLine.t;
        bottom = headerLine.z() + lineY;
      }
      else {
        final float dividerY = ((vc.b_2)dividers.get(events.length - 1)).t;
        bottom = ((vc.b_2)dividers.get(events.length - 1)).z() + dividerY;
      }
      // The panel grows to hold every row but is never shorter than 496.
      eventPanel.container.E0(Math.max(bottom + 8.0f, 496.0f));
    }
    eventPanel.refreshLayout();
    DrawerScene.instance.drawer.setUpdating(false);
  }
  
  /**
   * Moves the shown month by one; b true means forward. The offset stays within 0..1 because the
   * previous button is switched off at 0 and the next button at 1.
   */
  public static void changeMonth(final CalendarScreen calendarScreen, final boolean b) {
    final DrawerParameter parameter = DrawerParameter.instance;
    final int offset = parameter.selectedIndex + (b ? 1 : -1);
    parameter.selectedIndex = offset;
    final entity.Entity previousSprite = calendarScreen.previousButton.sprite;
    previousSprite.b = true;
    final entity.Entity nextSprite = calendarScreen.nextButton.sprite;
    nextSprite.b = true;
    if (offset == 0) {
      previousSprite.b = false;
    }
    if (offset == 1) {
      nextSprite.b = false;
    }
    final GameCalendarMonth date = parameter.drawerStateData;
    int n = date.year;
    int n2 = date.month + offset;
    // Wraps only one step, which is enough because the offset is at most 1 away from the stored
    // month.
    if (n2 < 0) {
      --n;
      n2 = 9;
    }
    else if (n2 >= 10) {
      ++n;
      n2 = 0;
    }
    calendarScreen.monthYearText.G0(String.format(GameHelper.getStringResource(R.string.calendar_month_year_format), GameCalendarMonth.monthName(n2), "" + n));
    for (final okhttp3.p calendarDayCell : calendarScreen.dayCells) {
      calendarDayCell.d();
    }
    // Back on the stored month the default day is picked again; any other month starts on its
    // first day.
    if (DrawerParameter.instance.selectedIndex == 0) {
      calendarScreen.selectDay(DrawerParameter.instance.drawerStateData.defaultSelection);
      return;
    }
    calendarScreen.selectDay(0);
  }
}
