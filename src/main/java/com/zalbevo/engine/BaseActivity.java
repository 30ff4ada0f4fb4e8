/*
 * Sets up a full-screen Activity whose only content is a BaseSurfaceView that fills the display
 * and runs the game. onCreate turns off the title bar, makes the window full screen and keeps the
 * screen on. It then reads the display's pixel size, builds the surface view at that size and
 * installs the scene returned by the subclass's loadScene(). The protected helpers pass their
 * arguments straight to the surface view, so they work only after onCreate has created it.
 */
package com.zalbevo.engine;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BaseActivity extends Activity {
	
	protected int mWidthPixels;
    protected int mHeightPixels;
    protected FrameLayout mLayout;
	protected BaseSurfaceView mSurfaceView;

	protected static final int mAdHeight = 50;  // 广告的高度, 50像素
	protected boolean isSceneLoaded = false; 	// 第一个场景是否已装载
	
	/**
	 * 实现游戏主要场景的装载，返回被装载的场景
	 */
	protected abstract Scene loadScene();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置全屏，如果不设置，则手机最上面有一栏通知栏
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);  	//去除标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		DisplayMetrics dm = new DisplayMetrics();  
		// The size is in raw pixels, and it is passed on to the surface view and through it to the
		// scene-switch effect.
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
		mWidthPixels = dm.widthPixels;
		mHeightPixels = dm.heightPixels;
		
		mLayout = new FrameLayout(this);
    	mSurfaceView = new BaseSurfaceView(this, mWidthPixels, mHeightPixels); 	// 创建BaseSurfaceView的实例对象
		// loadScene() runs before the layout exists, and its scene is set without a transition
		// because no scene is showing yet.
		mSurfaceView.setScene(loadScene());
		isSceneLoaded = true;
		mLayout.addView(mSurfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	    
		setContentView(mLayout);
	}
	
	protected void setSwitchSceneShadowColor(int pShadowColor)
	{
		mSurfaceView.setSwitchSceneShadowColor(pShadowColor);
	}
	
	protected void setScene(Scene pScene)
	{
		setScene(pScene, false);
	}
	
	protected void setScene(Scene pScene, boolean pRunSwitchScene)
	{
		mSurfaceView.setScene(pScene, pRunSwitchScene);
	}
	
	protected abstract String getAdmobPublisherId();
}
