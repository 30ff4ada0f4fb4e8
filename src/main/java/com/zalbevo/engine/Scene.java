/*
 * Base for screens that hold a fixed-size button array and at most one child scene. Touches
 * hit-test the buttons in registration order, remember the button pressed on ACTION_DOWN and fire
 * onClick only when the release lands on that same button. While a child is set, touches go to it
 * instead. The update and draw of this scene run first, then the child's, so the child draws on
 * top. registerButtons must precede any addButton.
 */
package com.zalbevo.engine;

import android.graphics.Canvas;
import android.view.MotionEvent;

public abstract class Scene
{
	protected BaseButton[] mButtons;
	/**
	 * Count of added buttons and the next free slot; touch handling only looks below it.
	 */
	protected int mButtonIndex;
	protected int mCapacity;

	protected Scene mChildScene; // 子场景，按钮采用的是先进栈的按钮优先的原则
									// ，而子场景，因为该独立和屏蔽下面的场景
	protected Scene mParentScene; // 该场景的父场景
	/**
	 * Index of the button under the latest touch point, or -1.
	 */
	protected int mCurrentButtonId = -1;
	/**
	 * Index of the button pressed by the gesture's ACTION_DOWN, or -1; a click needs the release
	 * over this button.
	 */
	protected int mSelectedButtonId = -1;
	protected final int mWidthPixels;
	protected final int mHeightPixels;
	protected boolean mIsMultiTouch;

	public Scene(int pWidthPixels, int pHeightPixels)
	{

		mWidthPixels = pWidthPixels;
		mHeightPixels = pHeightPixels;
		
		mIsMultiTouch=false;
	}

	public abstract void update(float pSecondsElapsed);

	public abstract void draw(Canvas pCanvas);

	/**
	 * Allocates the array once; a second call throws, so capacity is fixed afterwards.
	 */
	protected void registerButtons(int pCapacity)
	{
		if (mButtons != null)
		{
			throw new IllegalArgumentException("You have registered the Buttons, please don't register again");
		}
		mButtons = new BaseButton[pCapacity];
		mCapacity = pCapacity;
		mButtonIndex = 0;
	}
	protected void addButton(BaseButton pBaseButton)
	{
		if (mButtonIndex >= mCapacity)
		{
			throw new IllegalArgumentException("index out of capacity, you can resize the capacity first!");
		}
		mButtons[mButtonIndex] = pBaseButton;
		mButtonIndex++;
	}

	/**
	 * 设置子场景
	 * 
	 * @param pChildScene
	 */
	public void setChildScene(Scene pChildScene)
	{
		// Detaches any previous child first, so only one child is held.
		removeChildScene();
		mChildScene = pChildScene;
		mChildScene.setParentScene(this);
	}

	/**
	 * 移除子场景
	 */
	public void removeChildScene()
	{
		if (mChildScene != null)
		{
			mChildScene.setParentScene(null); // 将子场景的父场景置为null,好让程序自己回收了
			mChildScene = null;
		}
	}
	public void setParentScene(Scene pParentScene)
	{
		mParentScene = pParentScene;
	}
	protected int getButtonCount(){
		return mButtonIndex;
	}
	public void setIsMultiTouch(boolean pIsMultiTouch)
	{
		mIsMultiTouch=pIsMultiTouch;
	}
	public boolean getIsMultiTouch()
	{
		return mIsMultiTouch;
	}
	/**
	 * <b>若有子场景，则由子场景的按钮相应Touch事件</b>
	 * @param pAction
	 * @param screenX
	 * @param screenY
	 * @return
	 */
	public boolean onTouchEvent(int pAction,float screenX,float screenY)
	{

		if (mChildScene != null)
		{
			// The child's result is ignored; the parent reports the event handled whenever a child
			// is set.
			mChildScene.onTouchEvent(pAction,screenX,screenY);
			return true;
		}
		else
		{
			if(null==mButtons) {
				return false;
			}
			int i;
			// The first button containing the point wins, so earlier-added buttons take priority
			// where they overlap.
			for(i=0;i<mButtonIndex;i++){
				if(mButtons[i].contains(screenX, screenY)){
					mCurrentButtonId=i;
					break;
				}
			}
			if(i==mButtonIndex){
				mCurrentButtonId=-1;
			}
			// A touch outside every button clears all selection states without firing a click; a
			// press there selects no button for the gesture it starts.
			if(-1==mCurrentButtonId){
				for(i=0;i<mButtonIndex;i++){
					mButtons[i].unselectButton();
				}
				if(MotionEvent.ACTION_DOWN==pAction){
					mSelectedButtonId=-1;
				}
				return false;
			}
			
			switch(pAction){
			case  MotionEvent.ACTION_DOWN:
				
				for(i=0;i<mButtonIndex;i++){
					if(mCurrentButtonId==i){
						mSelectedButtonId=i;
						mButtons[i].selectButton();
					}else{
						mButtons[i].unselectButton();
					}
					
				}
				break;
			case MotionEvent.ACTION_UP:
				// Pressing button 1 and releasing over it clicks it; pressing 1, sliding to 0 and
				// releasing there clicks nothing. Every button ends unselected.
				for(i=0;i<mButtonIndex;i++){
					
					mButtons[i].unselectButton();
					if(mCurrentButtonId==i&&mCurrentButtonId==mSelectedButtonId){
						mButtons[i].onClick();
					}
					
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Only the pressed button stays highlighted, and only while the finger remains
				// over it.
				for(i=0;i<mButtonIndex;i++){
					
					if(mCurrentButtonId==i&&mCurrentButtonId==mSelectedButtonId){
						mButtons[i].selectButton();
					}else{
						mButtons[i].unselectButton();
					}
					
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				for(i=0;i<mButtonIndex;i++){
					
					mButtons[i].unselectButton();
					
				}
				break;
			}
			return true;
		}
	}
	public boolean onMultiTouchEvent(final MotionEvent pMotionEvent)
	{
		return false;
	}
	public boolean onKeyDown(int pKeyCode,int pAction)
	{
		return false;
	}
	public void onResume()
	{
		
	}
	public void onDestroy()
	{
		
	}
	/**
	 * <b>若有子场景，则子场景也随之更新</b>
	 * @param pSecondsElapsed
	 */
	public void onGameUpdate(float pSecondsElapsed)
	{
		update(pSecondsElapsed);
		// Calls the child's update and draw directly, not its onGame methods, so a child's own
		// child is not reached from here.
		if(null!=mChildScene){//子场景只有一个
			mChildScene.update(pSecondsElapsed);
		}
		
	}
	/**
	 * <b>若有子场景，则由子场景的绘图相应Draw事件</b>
	 * @param pCanvas
	 */
	public void onGameDraw(Canvas pCanvas)
	{
		draw(pCanvas);
		if(null!=mChildScene){//子场景只有一个
			mChildScene.draw(pCanvas);
		}
	}

}
