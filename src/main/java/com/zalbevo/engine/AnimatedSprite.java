package com.zalbevo.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Sprite that cuts its bitmap into a rows x cols grid of equal tiles and steps through a range of
 * them over time.
 */
public class AnimatedSprite implements TimeConstants {
	
	/** 某个精灵的动画许多情况下都是要一直循环播放的，用这个标记表示动画无限循环 */
	public static final int LOOP_CONTINUOUS = -1;
	
	protected float mX;					// 精灵的X位置
	protected float mY;					// 精灵的Y位置
	protected float mWidth;				// 每一个tile的宽度
	protected float mHeight;			// 每一个tile的高度
	protected float mVelocityX = 0.0f;	// 精灵X轴方向的速度
	protected float mVelocityY = 0.0f;	// 精灵Y轴方向的速度
	protected boolean mVisible = true;	// 如果false，则draw()不执行

	private long mAnimationProgress;	// 当前动画流逝的时间，以纳秒(nanoseconds)为单位
	private long mAnimationDuration;	// 整个动画的播放时间， 所有tile的时间加一起，nanoseconds as unit
	private long mDuration;				// 每个tile的播放时间，nanoseconds as unit
	private int mInitialLoopCount;		// 动画一共需要播放的次数
	private int mLoopCount;				// 还剩下多少次需要播放
	private int mRows;					// 精灵纹理中的行数
	private int mCols;					// 精灵纹理中的列数
	private int mTileCount;				// 总的tile个数
	private boolean mRunning;			// true时动画会播放，false则不播放
	private Bitmap mBitmap;				// 承载全部tile的图片，会在构造函数中被传入
	private final Rect mSrcRect = new Rect();  // Rect在算法的过程中会不停的变化
	private final RectF mDstRect = new RectF();
	private int mCurrentTile;
	private int mFirstTile;
	private int mFrameCount;
	private IAnimationListener mAnimationListener;	// 动画播放完毕后的监听者
	
	public AnimatedSprite(float pX, float pY, Bitmap pBitmap, int pRows, int pCols) {
		resetAnimatedSprite(pX, pY, pBitmap, pRows, pCols);
	}

	/**
	 * 
	 * @param pX					the initial X of the sprite
	 * @param pY					the initial Y of the sprite
	 * @param pBitmap				the image for the sprite
	 * @param pRows					the number of rows in the sprite
	 * @param pCols					the number of columns in the sprite
	 */
	public void resetAnimatedSprite(float pX, float pY, Bitmap pBitmap, int pRows, int pCols) {
		float lWidth = pBitmap.getWidth();
		float lHeight = pBitmap.getHeight();
		
		// 确定bitmap的尺寸能被设定的行和列整除，否则抛出异常
		if (lWidth % pCols != 0.0f || lHeight % pRows != 0.0f) {
			throw new IllegalArgumentException("cols or rows wrong");
		}
		
		mBitmap = pBitmap;
		mX = pX;			// 精灵在手机屏幕上X的位置
		mY = pY;			// 精灵在手机屏幕上Y的位置
		mWidth = lWidth / pCols;
		mHeight = lHeight / pRows;
		// The source rect starts on tile 0; update() only moves it, so its size stays one tile.
		mSrcRect.set(0, 0, (int)mWidth, (int)mHeight);
		mDstRect.set(mX, mY, mX + mWidth, mY + mHeight);
		mCols = pCols;
		mRows = pRows;
		mTileCount = pRows * pCols;
		mRunning = false;
	}
	
	public void animation(long pDuration) {
		// Plays every tile forever; pDuration is milliseconds per tile.
		animation(0, mTileCount - 1, pDuration, LOOP_CONTINUOUS, null);
	}
	
	public void animation(long pDuration, int pLoopCount) {
		animation(0, mTileCount - 1, pDuration, pLoopCount, null);
	}
	
	public void animation(int pFirstTile, int pLastTile, long pDuration, int pLoopCount, IAnimationListener pAnimationListener) {
		mFrameCount = pLastTile - pFirstTile + 1; // 通过第一帧和最后一帧，计算对应的动画帧数
		mFirstTile = pFirstTile;
		// Milliseconds become nanoseconds; e.g. 50 ms per tile over 8 frames gives a 400,000,000
		// ns cycle.
		mDuration = 1000000L * pDuration;	// 每一个tile占用的时间，毫秒换算成纳秒
		mAnimationDuration = mDuration * mFrameCount; // 整个动画的总时间
		mInitialLoopCount = pLoopCount;
		// With a count of 2 the range plays three times, since the animation only stops once the
		// count drops below zero.
		mLoopCount = mInitialLoopCount;
		mAnimationListener = pAnimationListener;
		// A new animation starts from its first tile, whatever time the previous one had used.
		mAnimationProgress = 0;
		mRunning = true;
	}
	
	public void stopAnimation() {
		mRunning = false;
	}
	
    /**
     * 
     * @param pX the new X of the sprite
     * @param pY the new Y of the sprite
     */
    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
        // Only the destination moves; the size set at reset is kept.
        mDstRect.offsetTo(pX, pY);
    }
	
    public boolean getVisible() {
    	return mVisible;
    }
    
    /**
     * If false, the {@link #draw(Canvas)} of the sprite won't be performed.
     * 
     * @param pVisible
     */
    public void setVisible(boolean pVisible) {
    	mVisible = pVisible;
    }

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
	
	/**
	 * Changes the reported size and the tile stepping in update(), but not the rects already set.
	 */
	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}
	
    public float getVelocityX() {
    	return mVelocityX;
    }
    
    public float getVelocityY() {
    	return mVelocityY;
    }
    
    public void setVelocity(final float pVelocityX, final float pVelocityY) {
    	mVelocityX = pVelocityX;
    	mVelocityY = pVelocityY;
    }
    
	public void draw(final Canvas pCanvas) {
		if(this.mVisible) {
	        pCanvas.drawBitmap(mBitmap, mSrcRect, mDstRect, null);
		}
	}
	
	public void update(float pSecondsElapsed) {
		if(mVelocityX != 0 || mVelocityY != 0) {
			// Velocity is added once per update call, not scaled by elapsed time, so speed depends
			// on frame rate.
			mX += mVelocityX;
			mY += mVelocityY;
		}
	    mDstRect.offsetTo(mX, mY);
		
		if (!mRunning) {
			return;
		}
		
		// 更新当前动画流逝的时间
		mAnimationProgress += (long) (1E09F * pSecondsElapsed);
		
		//当前动画流逝的时间超过了总的动画时间
		if (mAnimationProgress > mAnimationDuration) {		
			// 减去多余的部分，余数是动画流逝的时间，计算剩余的动画循环次数
			mAnimationProgress %= mAnimationDuration;	// 减去多余的折叠的时间
			if (mInitialLoopCount != LOOP_CONTINUOUS) {	// 如果不永远循环播放，则减一次
				mLoopCount--;
			}
		}
		
		// 总循环次数小于0，则认为动画已经停止
		if (mInitialLoopCount != LOOP_CONTINUOUS && mLoopCount < 0) {
			mRunning = false;
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationEnd(this);  	// 回调动画结束后的接口
			}
		} else {
			// 根据现在已经播放的动画时间和每个tile的播放时间，计算当前的动画应当使用第几个tile
			// mFirstTile的值一般是0，即播放行列里全部的tile
			mCurrentTile = mFirstTile + (int)(mAnimationProgress / mDuration);
			// Tile index maps row-major: column = index % cols, row = index / cols, wrapped by
			// rows.
			mSrcRect.offsetTo((int)((mCurrentTile % mCols) * mWidth), (int)(((mCurrentTile / mCols) % mRows) * mHeight));
		}
	}
	
	public interface IAnimationListener {
		public void onAnimationEnd(final AnimatedSprite pAnimatedSprite);
	}
}
