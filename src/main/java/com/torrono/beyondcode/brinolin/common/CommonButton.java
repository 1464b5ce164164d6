/*
 * A reusable button that draws a tiled sprite with a text label and turns raw touch events into
 * tap, long-press and repeat callbacks for an abstract subclass to handle. setButtonType picks the
 * label and decides whether holding is possible; the sprite's touch handler and per-frame update
 * then drive holdState through -1, 0, 1 and 2. Once a hold completes, an IntervalTimer calls
 * onHoldRepeat until it returns false, the finger lifts or leaves, or the type changes. Touches
 * arrive only after attach registers the sprite with the host scene, and dispose undoes that
 * registration before freeing the text and sprite.
 */
package com.torrono.beyondcode.brinolin.common;

import scene.SceneContext;

import entity.Entity;

import input.TouchEvent;

import app.text.GameHelper;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;


import sprite.AnimatedSprite;

import label.TextLabel;

import text.TextOptions;

import app.ui.IntervalTimer;

/**
 * 一般的なボタン部品です。
 * <ul>
 * <li>[指の操作]汎用ボタンのスプライトを表示します。
 * <li>[横断的な処理]共通のデザインのボタンを使いたい部分で利用する想定です。
 * <li>[個別の処理]ボタンがタップされた際と長押しされた際の処理が個別です。
 * </ul>
 */
public abstract class CommonButton {
	// ================================================================================
	//
	// クラス
	//
	// ================================================================================

	/**
	 * ボタンの種類です。
	 */
	public enum CommonButtonType {
		/**
		 * Each constant's symbol is drawn before its localized label; several constants share one
		 * symbol, such as UNEQUIP reusing the equip symbol.
		 */
		USE(SpecialCharacter.USE),
		EQUIP(SpecialCharacter.EQUIP),
		UNEQUIP(SpecialCharacter.EQUIP),
		TRAVEL(SpecialCharacter.TRAVEL),
		BUY(SpecialCharacter.TAKE),
		SELL(SpecialCharacter.PLACE),
		TAKE(SpecialCharacter.TAKE),
		PLACE(SpecialCharacter.PLACE),
		READ(SpecialCharacter.READ),
		OKAY(SpecialCharacter.OKAY),
		CANCEL(SpecialCharacter.CANCEL),
		CLOSE(SpecialCharacter.CANCEL),
		DISCARD(SpecialCharacter.DISCARD),
		PRIVACY_POLICY(SpecialCharacter.READ),
		DISABLED(null),
		PREVIOUS(SpecialCharacter.ARROW_LEFT),
		NEXT(SpecialCharacter.ARROW_RIGHT),
		EFFECT_ON(null),
		EFFECT_OFF(null),
		MUSIC_ON(null),
		MUSIC_OFF(null),
		BATTLE_EFFECT_1x(null),
		BATTLE_EFFECT_1_5x(null),
		BATTLE_EFFECT_2x(null),
		BATTLE_EFFECT_4x(null),
		BATTLE_EFFECT_OFF(null),
		DRAG_DROP_METHOD_1(null),
		DRAG_DROP_METHOD_2(null),
		DIALOG_FAST_MODE_ON(null),
		DIALOG_FAST_MODE_OFF(null),
		RETURN_TO_TITLE(null),
		PLAY(SpecialCharacter.PLAY),
		RESUME(SpecialCharacter.PLAY),
		PAUSE(SpecialCharacter.PAUSE),
		SELECT(SpecialCharacter.OKAY),
		BLANK(null),
		YES(SpecialCharacter.OKAY),
		NO(SpecialCharacter.CANCEL),
		AUTO_ON(null),
		AUTO_OFF(null),
		CONSENT(SpecialCharacter.READ),
		CHECK_STORE_ATMOSPHERE(SpecialCharacter.INFO),
		FEED_CARD(SpecialCharacter.CARD),
		FEED_CARD_RAINBOW(SpecialCharacter.CARD_RAINBOW),
		EXCHANGE_CARD(SpecialCharacter.CARD),
		WITHDRAW(SpecialCharacter.TAKE),
		DEPOSIT(SpecialCharacter.PLACE),
		BUILD(SpecialCharacter.TAKE),
		REQUIREMENTS(SpecialCharacter.READ),
		STATS(SpecialCharacter.READ),
		RELOGIN(null),
		RESTORE_PURCHASES(null),
		ASSIGN_ACCOUNT(null),
		CHANGE_ID(null),
		REMOVE_ACCOUNT(null),
		LOGIN_ID(null),
		LOGIN_ACCOUNT(null),
		RELEASE(SpecialCharacter.DISCARD),
		BASKET(SpecialCharacter.PLACE),
		UPDATE_CONSENT(null),
		REMOVE_ADS(null),
		;

		/** ボタン表記の先頭に付くシンボルです。null の場合は付きません。 */
		private final SpecialCharacter mSpecialCharacter;

		/**
		 * ボタン表記のシンボルを設定します。
		 */
		private CommonButtonType(final SpecialCharacter specialCharacter) {
			mSpecialCharacter 			= specialCharacter;
		}
		/**
		 * ボタン表記のシンボルを返します。シンボルが無い場合は 0 です。
		 */
		public char getSpecialCharacter() {
			// The char value 0 means "no symbol", which updateAppearance checks before appending
			// anything.
			if (mSpecialCharacter == null) return 0;
			return mSpecialCharacter.getChar();
		}
	}

	// ================================================================================
	//
	// 変数
	//
	// ================================================================================

	// - final -

	/** 押されているときの色です。 */
	private final Color pressedColor = new Color(0.2f,  0.15294118f, 0.0f);
	/** 通常の色です。 */
	private final Color normalColor = new Color(0.39607844f, 0.29803923f, 0.003921569f);

	/** スプライトです。 */
	private final AnimatedSprite sprite;
	/** テキストです。 */
	private final TextLabel text;
	/** タッチ領域の登録先です。 */
	private final scene.Scene touchHost;

	// - private -

	/**
	 * ボタンの種類です。
	 */
	private CommonButtonType buttonType;

	/** 長押し完了までの残り時間です。 */
	private float holdTime;
	/** 長押しの状態です。-1: 対象外, 0: 待機, 1: 押下中, 2: 長押し中 */
	private int holdState = -1;

	/** 長押しを無効にするかです。 */
	private boolean holdDisabled;

	// - private / 状態 -

	/** 長押しが始まった直後かです。 */
	private boolean holdJustStarted;

	/** 押されている表示かです。 */
	private boolean pressed;

	/** 長押し中に繰り返し処理を呼び出すタイマーです。 */
	private IntervalTimer holdTimer;


	// ================================================================================
	//
	// コンストラクタ
	//
	// ================================================================================

	/**
	 * @param x 初期位置です。
	 * @param y 初期位置です。
	 * @param region スプライトの描写に使います。
	 * @param host タッチ領域の登録先です。
	 */
	public CommonButton(final float x, final float y, final TiledTextureRegion region, final scene.Scene host, final SceneContext bufferManager) {
		// - スプライト -

		this.sprite = new AnimatedSprite(x, y, region, bufferManager){
			@Override
			public boolean onAreaTouched(final TouchEvent event, final float touchX, final float touchY) {
				// 無効な状態では反応しない
				if (CommonButton.this.buttonType != null && CommonButton.this.buttonType != CommonButtonType.DISABLED && isVisible() && !isDisposed()) {
					// - スタートイベント -

					if (!CommonButton.this.isProcessing() && event.isActionDown()) {
						// A press is drawn as pressed even on buttons that cannot be held.
						CommonButton.this.updateAppearance(CommonButton.this.buttonType, true);

						// 長押しが有効な場合のみ
						if (holdState == 0 && !CommonButton.this.holdDisabled) {
							// 押されたことにする
							holdState = 1;
							// 長押しを開始する
							holdTime = CommonUtils.LONG_PRESS_SECONDS;
						}

					// - ボタン内で離したとき -

					} else if ((CommonButton.this.isProcessing() && holdState != 2) || (!event.isActionOutside() && contains(event.getX(), event.getY()) && !event.isActionCancel())){
						if ((!CommonButton.this.isProcessing() || holdState == 2) && event.isActionUp()) {
							CommonButton.this.updateAppearance(CommonButton.this.buttonType, false);

							// States -1, 0 and 1 get a tap callback; a release after a completed
							// long press (state 2) does not, so that release only ends the hold.
							if (holdState == -1 || holdState <= 1) CommonButton.this.onClick(CommonButton.this.buttonType);

							if (holdState > 0) {
								// A timer exists in state 2 because onManagedUpdate calls
								// startHoldTimer right after setting that state.
								if (holdState == 2) {
									holdTimer.setActive(false);
									CommonButton.this.onHoldStateChanged(false);
									GameHelper.vibrate();
									CommonButton.this.onHoldEnd(CommonButton.this.buttonType, true);
								}

								// 待機状態にする
								holdState = 0;
								// 長押しタイマーをリセット
								holdTime = 0;
							}
						}

					} else {
						// タッチ位置がボタン外に出たりキャンセルされた場合

						CommonButton.this.updateAppearance(CommonButton.this.buttonType, false);

						//長押し完了状態の場合は、長押し中止の告知
						if (holdState > 0) {
							// Moving out of the button or cancelling during a completed hold ends
							// it with the same callbacks as a normal release, including released
							// set to true.
							if (holdState == 2) {
								holdTimer.setActive(false);
								CommonButton.this.onHoldStateChanged(false);
								GameHelper.vibrate();
								CommonButton.this.onHoldEnd(CommonButton.this.buttonType, true);
							}
							// 待機状態にする
							holdState = 0;
							// 長押しタイマーをリセット
							holdTime = 0;
						}
					}
				}
				return true;
			}
			@Override
			public void onManagedUpdate(final float elapsed) {
				super.onManagedUpdate(elapsed);

				// 長押し有効で、まだ長押し中
				if (holdTime > 0 && holdState == 1) {
					holdTime -= elapsed;

					// 長押し完了
					if (holdTime <= 0) {
						GameHelper.vibrate();
						// ボタンを長押しした状態にする
						holdState = 2;

						startHoldTimer();
					}
				}
			}
		};

		// Scaling around the top-left corner doubles the button's size while keeping x and y as
		// its corner.
		this.sprite.setScaleCenter(0, 0);
		this.sprite.setScale(2);

		// - テキスト -

		this.text = new TextLabel(0, 5, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_MENU), "[Button Text]", 30,
			new TextOptions(AutoWrap.WORDS, this.sprite.getWidth(), 0, HorizontalAlign.CENTER), bufferManager);
		this.text.setScaleCenter(this.text.getWidth() * 0.5f, 0);
		this.text.setColor(this.normalColor);
		this.sprite.attachChild(this.text);

		this.touchHost = host;

	}

	// ================================================================================
	//
	// 操作処理
	//
	// ================================================================================

	/**
	 * 押したときと離したときで色を区別して、スプライトのボタンに表示されるテキストを更新します。
	 */
	private void updateAppearance(final CommonButtonType type, final boolean pressed) {
		// Tile 0 is normal, tile 1 pressed, and tile 2 is used for a null or DISABLED type.
		if (type != null && this.buttonType != null && this.buttonType != CommonButtonType.DISABLED) {
			this.sprite.setCurrentTileIndex(pressed ? 1 : 0);
		} else {
			this.sprite.setCurrentTileIndex(2);
		}

		this.pressed = pressed;

		final StringBuilder builder = new StringBuilder();
		if (type != null) {
			// A type without a symbol appends no symbol here.
			if (type.getSpecialCharacter() != 0) builder.append(type.getSpecialCharacter());
			// The label is looked up from a string resource named after the enum constant, for
			// example "button_name_OKAY".
			builder.append(GameHelper.getStringByName("button_name_" + type));
		}

		this.text.setText(builder.toString());
		this.text.setColor(pressed ? this.pressedColor : this.normalColor);
	}

	/**
	 * 長押し処理を開始します。
	 * 0.15 秒ごとに {@link #onHoldRepeat} を呼び出します。
	 */
	private void startHoldTimer() {
		onHoldStateChanged(true);
		// holdJustStarted lets the first timer tick pass first=true to onHoldRepeat; every tick
		// clears it afterwards.
		holdJustStarted = true;

		if (this.holdTimer == null) {
			final CommonButton button = this;
			// The timer is created once and reused: later holds only switch it back on, so it
			// stays registered on the sprite until the sprite is disposed.
			this.holdTimer = new IntervalTimer(0.15f, true, timer -> {
				// A hold ends here if the state left 2 (through a release or a type change) or if
				// the subclass returns false, and the button is drawn as not pressed again.
				if (button.holdState != 2 || !button.onHoldRepeat(button.buttonType, button.holdJustStarted)) {
					button.updateAppearance(button.buttonType, false);
					timer.setActive(false);

					// 状態を元に戻す
					button.holdState = 0;
					button.holdTime = 0;
					button.onHoldStateChanged(false);
				}
				button.holdJustStarted = false;
			});
			this.sprite.registerUpdateHandler(this.holdTimer);
		} else {
			this.holdTimer.setActive(true);
		}
	}

	// ================================================================================
	//
	// Public
	//
	// ================================================================================

	/**
	 * スプライトをタッチ領域として登録します。
	 */
	public void attach() {
		this.touchHost.registerTouchArea(this.sprite);
	}

	/**
	 * ボタンの設定をします。
	 */
	public void setButtonType(final CommonButtonType type) {
		// 長押し中に切り替える場合は長押しを終了する
		if (this.holdState == 2) {
			// Changing the type in the middle of a long press ends it with released=false, and the
			// callback still gets the old type because buttonType has not yet been reassigned.
			this.holdTimer.setActive(false);
			GameHelper.vibrate();
			// ボタンを押してない通常状態にも戻す
			this.onHoldEnd(this.buttonType, false); //引数に書き換え前の値を使うこと

			// The hold-off notice is sent here only while isProcessing() is true.
			if (this.isProcessing()) {
				this.onHoldStateChanged(false);
			}
		}

		this.buttonType = type;

		if (type != null) {
			switch (type) {
			// Only these four types can be long-pressed; all other types, and null, reset to -1
			// and can only be tapped.
			case TAKE:
			case PLACE:
			case BUY:
			case SELL:
				// 長押し対象のボタンです。
				this.holdState = 0;
				break;
			default:
				// 長押し対象外
				this.holdState = -1;
				break;
			}
		} else {
			// 長押し対象外
			this.holdState = -1;
		}
		// Clearing holdTime stops any countdown that was running, so an interrupted press in state
		// 1 cannot finish as a long press after the type changes.
		this.holdTime = 0;

		// 押されていない表記に更新
		this.updateAppearance(this.buttonType, false);
	}

	/**
	 * 位置を設定します。
	 */
	public void setPosition(final float x, final float y) {
		this.sprite.setPosition(x, y);
	}

	/**
	 * スケールを設定します。
	 */
	public void setScale(final float scale) {
		this.sprite.setScale(scale);
	}

	/**
	 * @param enabled <code>falseの場合は、長押しが無効です。</code>
	 */
	public void setInputLocked(final boolean enabled) {
		// The argument is stored inverted: passing false sets holdDisabled, so later presses skip
		// the long-press countdown.
		this.holdDisabled = !enabled;
	}

	/**
	 * 表示を切り替えます。
	 */
	public void setVisible(final boolean visible) {
		this.sprite.setVisible(visible);
	}

	/**
	 * タッチ領域の登録を解除します。
	 * ここでスプライトが解放されるわけではありません。
	 */
	public void detach() {
		// Touches stop arriving, but the sprite stays in the scene graph and keeps drawing.
		this.touchHost.unregisterTouchArea(this.sprite);
	}

	/**
	 * 指定したエンティティに子として追加します。
	 */
	public void addTo(final Entity parent) {
		parent.attachChild(this.sprite);
	}

	/**
	 * タッチ領域の登録を解除し、テキストとスプライトを解放します。
	 */
	public void dispose() {
		// The touch area is removed before the sprite is disposed, so the host never sends touches
		// to a freed sprite.
		this.detach();

		// The label is a child of the sprite, so it is detached and freed first.
		this.text.detachSelf();
		this.text.dispose();
		this.sprite.detachSelf();
		this.sprite.dispose();

	}

	// ================================================================================
	//
	// Override
	//
	// ================================================================================

	/**
	 * ボタンがタップされたときに呼び出されます。
	 */
	public abstract void onClick(CommonButtonType type);
	/**
	 * 長押しが終了したときに呼び出されます。
	 */
	public abstract void onHoldEnd(CommonButtonType type, final boolean released);

	/**
	 * 処理中の場合は true を返します。
	 */
	public abstract boolean isProcessing();

	/**
	 * 長押し中に繰り返し呼び出されます。false を返すと長押しを終了します。
	 */
	public abstract boolean onHoldRepeat(final CommonButtonType type, final boolean first);

	/**
	 * 長押しの開始時と終了時に呼び出されます。
	 */
	public abstract void onHoldStateChanged(final boolean holding);

	// ================================================================================
	//
	// Getter / Setter
	//
	// ================================================================================

	public CommonButtonType getButtonType() {
		return this.buttonType;
	}

	public Entity getSprite() {
		return this.sprite;
	}

	public float getHeight() {
		return this.sprite.getHeight();
	}

	public float getOriginX() {
		return this.sprite.getHeightScaled();
	}

	public float getWidth() {
		return this.sprite.getWidth();
	}

	public float getOriginY() {
		return this.sprite.getWidthScaled();
	}

	public float getBoundsLeft() {
		return this.sprite.getX();
	}
	public float getBoundsTop() {
		return this.sprite.getY();
	}

	public boolean isPressed() {
		return this.pressed;
	}

	public boolean isVisible2() {
		return this.sprite.isVisible();
	}

}
