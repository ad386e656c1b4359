/*
 * Shows the quit confirmation panel: a centered box, a title line and three buttons. "Yes" plays
 * the button sound and quits the engine. "No" resumes the HomeScene. "Other games" passes a
 * Runnable to HomeScene.call that starts another activity. The buttons are children and are placed
 * by transition; the box and title are drawn by hand in onRenderProc with the same dec offset, so
 * all of them slide together. Centered ads show while the node is shown.
 */
package com.jalreto.game.slice.uiNode;

import android.app.Activity;
import android.content.Intent;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.slice.App;
import com.jalreto.game.slice.Layers;
import com.jalreto.game.slice.R;
import com.jalreto.game.slice.Snds;
import com.jalreto.game.slice.TxtBtn;
import com.jalreto.game.slice.inGame.styles.TitleText;
import com.jalreto.mmusia.activities.MMUSIABeforeExitActivity;

public class QuitNode extends TransitionNode {
	static Text reallyQuitTxt;
	TxtBtn yes, no, otherGames;

	Layer box;
	int width, height;
	float boxX, boxY, yQuitTxt;
	float dec;
	HomeScene h;

	@Override
	public void onShow() {
		super.onShow();
	}

	@Override
	public void show() {
		super.show();
		// The ads show after the superclass show runs; onHide hides them again.
		App.showCenterAds();
	}

	@Override
	public void onHide() {
		super.onHide();
		App.hideAds();
	}

	public QuitNode(HomeScene h) {
		super("Pause");
		this.h = h;
		width = Engine.getVirtualWidth();
		height = Engine.getVirtualHeight();
		box = Layers.getBoxBg();
		final float small = 0.9f;
		final float sy = 0.6f;
		final float sx = 0.3f;
		// The text is static and built only once. Each QuitNode builds its own buttons, so their
		// handlers use its HomeScene.
		if (reallyQuitTxt == null) {
			reallyQuitTxt = Text.createFromRes(R.string.txtQuitTheGame);
			reallyQuitTxt.setStyle(new TitleText());
		}

		// Centers the box background on the virtual screen; boxY also serves as the top margin for
		// the title.
		boxX = (width - box.getWidth()) / 2;
		boxY = (height - box.getHeight()) / 2;

		// 3 * boxY / 2 equals boxY + boxY / 2, so the title sits half the top margin below the
		// box's top edge. For example, boxY = 100 puts the title at 150.
		yQuitTxt = 3 * boxY / 2;
		if (yes == null) {
			yes = new TxtBtn(Engine.getResString(R.string.yes)) {
				@Override
				public void onTouchUp(int tx, int ty) {
					super.onTouchUp(tx, ty);
					Snds.sndBtn();
					Engine.Quit();
				}

				@Override
				protected Layer getBgBtnOn() {
					return Layers.getBtnSmallOn();
				}

				@Override
				protected Layer getBgBtnOff() {
					return Layers.getBtnSmallOff();
				}
			};
			// Places the row on the box's bottom edge, using the same 0.9 factor that scales the
			// button backgrounds below.
			yes.setY(boxY + box.getHeight() - yes.getHeight() * small);
		}
		addChild(yes);

		if (no == null) {
			no = new TxtBtn(Engine.getResString(R.string.no)) {
				@Override
				public void onTouchUp(int tx, int ty) {
					super.onTouchUp(tx, ty);
					QuitNode.this.h.resume();
					Snds.sndBtn();
				}

				@Override
				protected Layer getBgBtnOn() {
					return Layers.getBtnSmallOn();
				}

				@Override
				protected Layer getBgBtnOff() {
					return Layers.getBtnSmallOff();
				}
			};
			no.setY(boxY + box.getHeight() - no.getHeight() * small);
		}
		addChild(no);

		if (otherGames == null) {
			otherGames = new TxtBtn(Engine.getResString(R.string.btnOtherGames)) {
				@Override
				public void onTouchUp(int tx, int ty) {
					super.onTouchUp(tx, ty);
					// The sound and the activity launch both happen inside the Runnable given to
					// HomeScene.call, not directly in the touch handler.
					QuitNode.this.h.call(0, new Runnable() {
						@Override
						public void run() {
							Activity context = Engine.getActivity();
							Snds.sndBtn();
							context.startActivity(new Intent(context, MMUSIABeforeExitActivity.class));
						}
					});
				}

				@Override
				protected Layer getBgBtnOn() {
					return Layers.getBtnOn2();
				}

				@Override
				protected Layer getBgBtnOff() {
					return Layers.getBtnOff2();
				}
			};
			// Stacks this button above the yes/no row. Its offset from the box bottom is its own
			// 0.6-scaled height plus the 0.9-scaled row height.
			otherGames.setY(boxY + box.getHeight() - otherGames.getHeight() * sy - yes.getHeight() * small);
		}
		addChild(otherGames);

		no.setBgScaleY(small);
		yes.setBgScaleY(small);
		otherGames.setBgScaleY(sy);

		no.setBgScaleX(small);
		yes.setBgScaleX(small);
		// 3 * 0.3 gives a 0.9 width scale against a 0.6 height scale, so this button's background
		// is wider and flatter than the yes/no backgrounds.
		otherGames.setBgScaleX(3 * sx);

	}

	@Override
	public void transition(float t) {
		// slide everything in from the left, easing out
		dec = -width * (1 - t * t);
		otherGames.setX((width - otherGames.getWidth()) / 2 + dec);
		// Yes is centered on the first quarter of the width and no on the third quarter.
		yes.setX(width / 4 - yes.getWidth() / 2 + dec);
		no.setX(3 * width / 4 - no.getWidth() / 2 + dec);
	}

	@Override
	public void onRenderProc() {
		// The box and title are not children, so they are drawn here with dec added to keep them
		// in step with the buttons.
		box.drawXY((int) (boxX + dec), (int) boxY);
		reallyQuitTxt.drawXY((int) ((width - reallyQuitTxt.getWidth()) / 2 + dec), (int) yQuitTxt);
	}

	@Override
	public void onActionProc() {
		super.onActionProc();
	}

}
