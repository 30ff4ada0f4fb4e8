/*
 * A SurfaceView driven by its own render thread, BaseThread, which on each frame calls update()
 * with the elapsed seconds and then doDraw() on a locked canvas. Both calls hold the SurfaceHolder
 * as a monitor, and setScene takes the same monitor, so a scene swap never lands in the middle of
 * an update or a draw. While a SwitchScene transition runs, it receives the updates, touches and
 * keys and is drawn over the current scene. Its listener swaps mScene at the halfway point and
 * clears the flag at the end. Surface creation starts a thread and resumes the scene, and surface
 * destruction stops and joins the thread and destroys the scene.
 */
package com.zalbevo.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

// SurfaceView是一个特殊的视图可以在单独线程里更新它的UI内容
// Callback是SurfaceView一系列的回调接口
public class BaseSurfaceView  extends SurfaceView implements SurfaceHolder.Callback {
    
    /**
     * mAlive ends run() outright, while mRunning only pauses the frame loop. When the thread is
     * alive but paused, it checks the flags again every 100 ms.
     */
    class BaseThread extends Thread {
    	private static final long FPS_DEFAULT = 25;
        /**
         * Integer division turns the frame rate into whole milliseconds per frame.
         */
        private static final long IPF_DEFAULT = 1000 / FPS_DEFAULT;
        private final BaseSurfaceView mBaseSurfaceView;
        private final SurfaceHolder mSurfaceHolder;
        private Canvas mCanvas;
        /**
         * Both flags are volatile because the UI thread writes them through
         * surfaceCreated/surfaceDestroyed and the render thread reads them.
         */
        private volatile boolean mAlive;
        private volatile boolean mRunning;
        private long mStartTime;
        private long mSleepTime;
        private long mLastUpdate;
     // 每帧的间隔毫秒数，如40表示一秒更新25次
        private final long mIPF;

        public BaseThread(BaseSurfaceView pBaseSurfaceView) {
            this(pBaseSurfaceView, IPF_DEFAULT);
        }

        public BaseThread(BaseSurfaceView pBaseSurfaceView, long pIPF) {
            mBaseSurfaceView = pBaseSurfaceView;
            mSurfaceHolder = mBaseSurfaceView.getHolder();
            mIPF = pIPF;
        }

        public void setRunning(boolean pRunning) {
            mRunning = pRunning;
        }

        @Override
        public void run() {
            while (mAlive) {
                while (mRunning) {
                	
                    mStartTime = System.currentTimeMillis();  // Thread.sleep()前开始时间
                    // Elapsed time is measured from the previous frame start, so sleep and draw
                    // time are included. Like the draw below, the update holds the holder's lock,
                    // which setScene waits for.
                    synchronized (mSurfaceHolder) {
                        // On the first frame, mLastUpdate holds the time from surfaceCreated. For
                        // example, a start at 1000 ms after a previous start at 960 ms passes 0.04
                        // s.
                        mBaseSurfaceView.update((mStartTime - mLastUpdate) * 0.001f); //获得时间差值
                    }
                    // lockCanvas can return null when no surface is available. In that case the
                    // frame is not drawn, although update has already run.
                    mCanvas = mSurfaceHolder.lockCanvas();  // 获取将要被更新的画布(Canvas)
                    
                    try {
                    	if (mCanvas != null) {
                    		synchronized (mSurfaceHolder) {
                    			mBaseSurfaceView.doDraw(mCanvas);
                    		}
                    	}
                    }
                    catch (Exception e) {
                        // A drawing exception is printed and the loop goes on; the finally block
                        // still posts the locked canvas.
                        e.printStackTrace();
                    } finally {
                    	if (mCanvas != null) {
                    		// 释放Canvas对象的锁并使用提交的改变
                    		mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                    	}
                    }
                    
                    // The sleep fills what is left of the frame budget. With 40 ms per frame and a
                    // 15 ms frame, the thread sleeps 25 ms. A frame that runs over the budget
                    // skips the sleep.
                    mSleepTime = mIPF - (System.currentTimeMillis() - mStartTime);
                    if (mSleepTime > 0) {
                        try {
                            Thread.sleep(mSleepTime);
                        } catch (final InterruptedException ie) {
                        }
                    }
                    // The next elapsed time is measured from this frame's start, so it includes
                    // this frame's sleep.
                    mLastUpdate = mStartTime;
                }
                
                try {
                    Thread.sleep(100);
                } catch (final InterruptedException ie) {
                    // An interrupt during a pause just re-checks the flags.
                    continue;
                }
            }
        }

        /**
         * This must run before start(), because run() exits at once while mAlive is false.
         */
        public void surfaceCreated() {
            mAlive = true;
            mRunning = true;
            mStartTime = System.currentTimeMillis();
            mLastUpdate = mStartTime;
        }

        /**
         * Clearing both flags lets the current frame finish, and then both loops end.
         */
        public void surfaceDestroyed() {
            mRunning = false;
            mAlive = false;
        }
    }
    
    private SwitchScene mSwitchScene;		// 场景切换效果 
    /**
     * When true, update, touch and key input go to mSwitchScene instead of mScene.
     */
    private boolean mRunSwitchScene;
    
    private final SurfaceHolder mHolder;
    private Scene mScene;  // SurfaceView把执行权交给了Scene
    
    private BaseThread mBaseThread;  // 保存BaseThread线程的实例对象

    public BaseSurfaceView(Context context, int pWidthPixels, int pHeightPixels) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        mHolder = getHolder();
        mHolder.addCallback(this);
        // The halfway callback installs the next scene as mScene. The finish callback hands
        // updates, input and keys back to it.
        mSwitchScene = new SwitchScene(pWidthPixels, pHeightPixels, 0xFF666666, new SwitchScene.SwitchSceneListener()
        {
			@Override
			public void onSwitchActionFinish()
			{
				mRunSwitchScene = false;
			}

			@Override
			public void onSwitchActionHalfPassed(Scene pNextScene)
			{
				mScene = pNextScene;
			}
        	
        });
        mRunSwitchScene = false;
    }
    
    public void setScene(Scene pScene)
    {
    	setScene(pScene, false);
    }
    
    public void setScene(Scene pScene, boolean pRunSwitchScene)
	{
		// The current scene is destroyed right away, even when it keeps drawing until the
		// transition's halfway point; the render thread's frame in progress ends first.
		synchronized (mHolder)
		{
			mRunSwitchScene = pRunSwitchScene;
	    	if (mScene != null)
	    	{
	    		mScene.onDestroy();
	    	}
	    	// With a transition, mScene stays as it is and keeps being drawn, and the new scene
	    	// waits in mSwitchScene.
	    	if (mRunSwitchScene)
	    	{
	    		mSwitchScene.setNextScene(pScene);
	    	}
	    	else
	    	{
	    		mScene = pScene;
	    	}
		}
	}
    
    public void setSwitchSceneShadowColor(int pShadowColor)
	{
		mSwitchScene.setShadowColor(pShadowColor);
	}
    
    protected void update(float pSecondsElapsed) {
    	// During a transition only the transition advances. The current scene is drawn but not
    	// updated, so its state stays frozen.
    	if (mRunSwitchScene)
    	{
    		mSwitchScene.onGameUpdate(pSecondsElapsed);
    	}
    	else
    	{
	    	if (mScene != null)
	    	{
	    		mScene.onGameUpdate(pSecondsElapsed);
	    	}
    	}
    }
    
    // 绘制当前场景，切换场景时再绘制过渡效果（doDraw()方法被BaseThread调用）
    protected void doDraw(Canvas pCanvas) {
        // The base onDraw runs first, and then the scene draws over it.
        super.onDraw(pCanvas);
        
        if (mScene != null)
        {
        	mScene.onGameDraw(pCanvas);
        }
        
        // The transition is drawn after the scene, so it covers it.
        if (mRunSwitchScene)
    	{
    		mSwitchScene.onGameDraw(pCanvas);
    	}
    }
    
    //触屏事件监听  
    @Override  
    public boolean onTouchEvent(android.view.MotionEvent pMotionEvent) 
    {
    	//MotionEvent为Event提供了事件类型和触屏点坐标的信息
    	if (mRunSwitchScene)
    	{
    		// During a transition the scene receives no touches at all.
    		return mSwitchScene.onTouchEvent(pMotionEvent.getAction(), pMotionEvent.getX(), pMotionEvent.getY());
    	}
    	if (mScene != null)
    	{
	    	// A single-touch scene gets only the action code and the first pointer's coordinates,
	    	// while a multi-touch scene gets the whole event.
	    	if (!mScene.getIsMultiTouch()) {  // 场景是否需要多点触屏
	        	return mScene.onTouchEvent(pMotionEvent.getAction(), pMotionEvent.getX(), pMotionEvent.getY());
	    	} else {
	    		return mScene.onMultiTouchEvent(pMotionEvent);
	    	}
    	}
    	
    	// With no scene, the touch is still reported as handled.
    	return true;
    }
    
    public boolean onMultiTouchEvent(android.view.MotionEvent pMotionEvent)
    {
    	return true;
    }  
    
    // 按键先交给过渡效果或当前场景处理
    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent)   
    {  
    	if (mRunSwitchScene)  // 过渡动画期间按键交给过渡效果
    	{
    		if (mSwitchScene.onKeyDown(pKeyCode, pEvent.getAction()))
    		{
    			return true;
    		}
    		
    	}
    	else
    	{
	    	if (mScene != null)
	    	{
	    		if (mScene.onKeyDown(pKeyCode, pEvent.getAction()))
		    	{
		    		return true;
		    	}
	    	}
    	}
        // A key that neither the transition nor the scene handles falls back to the default View
        // handling.
        return super.onKeyDown(pKeyCode, pEvent);
    }

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) { // 创建更新主线程
		// 通过BaseThread类，我们实现了自控制的主动时间循环，一个单独执行update()和doDraw()方法的线程
		mBaseThread = new BaseThread(this);
		mBaseThread.surfaceCreated();
		mBaseThread.start();
		if (mScene != null)
    	{
			mScene.onResume();
    	}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) { // 销毁更新线程 
		// The thread is stopped and joined, so no frame runs on the surface or the scene after this
		// returns.
		mBaseThread.surfaceDestroyed();
		try {
			// join waits for the render loop to exit. If the wait is interrupted, the interruption
			// is ignored and the scene is still destroyed.
			mBaseThread.join();
		} catch (InterruptedException e) {
		}
		if (mScene != null)
		{
			// The same scene object gets onResume when a new surface is created.
			mScene.onDestroy();
		}
	}
}
