/*
 * Lets the user choose which CurveView channel (RGB, Red, Green, Blue) is current, marking the
 * choice by showing only that row's indicator. It also toggles the curve view's visibility and
 * forwards the back key to a cancel listener.
 */
package com.melralin.libfuncview.curve;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.melralin.libfuncview.res.BarViewControlListener;

import editor.photo.grid.layout.maker.collage.collagestar.R;

/**
 * 曲线选择
 */
public class CurveChannelPanel extends FrameLayout implements View.OnClickListener {

	private BarViewControlListener controlListener;
	private CurveView curveView;
	
	private View rgbRow;
	private View redRow;
	private View greenRow;
	private View blueRow;
	public void setBarViewControlListener(BarViewControlListener listener) {
		controlListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Each channel row both moves the visible marker and sets the current channel, so the two
		// stay in step.
		final int id = v.getId();
		if(id==R.id.ly_cRgb) {
			setSelect(rgbRow);
			curveView.setCurveCurrent(CurveView.CurveChannel.RGB);
		}
		else if(id==R.id.ly_cRed) {
			setSelect(redRow);
			curveView.setCurveCurrent(CurveView.CurveChannel.Red);
		}
		else if(id==R.id.ly_cGreen) {
			setSelect(greenRow);
			curveView.setCurveCurrent(CurveView.CurveChannel.Green);
		}
		else if(id==R.id.ly_cBlue) {
			setSelect(blueRow);
			curveView.setCurveCurrent(CurveView.CurveChannel.Blue);
		} else if(id==R.id.ly_visablecm){
			// The clicked view's selected flag mirrors the visibility, so selected means the curve
			// is shown.
			if (curveView.getVisibility() == VISIBLE){
				curveView.setVisibility(INVISIBLE);
				v.setSelected(false);
			}else {
				curveView.setVisibility(VISIBLE);
				v.setSelected(true);
			}
		}
	}

	/**
	 * All four markers are hidden before the chosen one is shown, so only one is visible
	 * afterwards.
	 */
	private void setSelect(View row) {
		rgbRow.setVisibility(INVISIBLE);
		redRow.setVisibility(INVISIBLE);
		greenRow.setVisibility(INVISIBLE);
		blueRow.setVisibility(INVISIBLE);
		row.setVisibility(VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && controlListener != null) {
			controlListener.onCancel();
		}
		// Returning true consumes every key, including back when no listener is set.
		return true;
	}

	protected CurveChannelPanel() {
		super(null);
	}
}
