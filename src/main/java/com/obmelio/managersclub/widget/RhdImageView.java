/*
 * Rounds bitmaps and drawables set on it into a circle drawn over a filled disc in the border
 * color, and loads up to five comma-separated URLs through an ImageLoader. setImageUrls hands the
 * URL string to a background thread, which stores the split array under the shared lock. Each
 * onLayout then takes a snapshot of that array in loadImages, cancels requests for URLs no longer
 * listed and requests the rest. With no URLs stored, layout falls back to the last resource, then
 * the last bitmap, then the default image. Rounding needs a laid-out size; before layout, images
 * are shown as given.
 */
package com.obmelio.managersclub.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.Styleable;
import com.obmelio.managersclub.utils.CacheFileUtils;
import com.obmelio.managersclub.utils.bitmap.GridBitmapDrawer;
import com.obmelio.managersclub.volley.toolbox.ImageLoader;
import com.obmelio.managersclub.volley.toolbox.ImageContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class RhdImageView extends ImageView {
	/**
	 * Shared by every instance; it guards imageUrls between the loading thread and loadImages
	 * running on layout.
	 */
	static Object lock = new Object();
	private Bitmap imageBitmap;
	private int imageResource;
	/**
	 * Split URLs written by ImageLoadTask; null means no URLs, so layout shows the resource,
	 * bitmap or default instead.
	 */
	String[] imageUrls;
	/**
	 * Snapshot of imageUrls taken under the lock, so the loading loop works on one array even if
	 * the thread replaces it.
	 */
	String[] currentUrls;
	private ImageLoader imageLoader;
	Bitmap defaultBitmap;
	private int defaultIconRes = 0;
	int itemDefaultIconRes = 0;
	private Paint paint;
	/**
	 * Live requests keyed by URL; null until the first request is made and again after
	 * cancelRequests.
	 */
	Map<String, ImageContainer> requests;

	public RhdImageView(Context context) {
		this(context, null);
	}

	public RhdImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RhdImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Index 0 of the styleable gives the default icon and index 1 the item default icon; both
		// stay 0 when unset.
		TypedArray styled = context.obtainStyledAttributes(attrs, Styleable.RhdImageView);
		if (styled != null) {
			defaultIconRes = styled.getResourceId(0, 0);
			itemDefaultIconRes = styled.getResourceId(1, 0);
		}
		if (styled != null) {
			styled.recycle();
		}
		// One paint is reused for the disc and for the scaled image; its transfer mode is reset
		// after each use.
		paint = new Paint();
		paint.setColor(getContext().getResources().getColor(R.color.border_circle_color));
		paint.setAntiAlias(true);
		paint.setFilterBitmap(false);
	}

	/**
	 * 在圆形底色上绘制缩放后的图片
	 */
	private Bitmap createCircleBitmap(int radius, Bitmap source) {
		// The radius argument is used as the full side: radius 100 gives a 100×100 bitmap and a
		// disc centered at (50,50) with radius 50; a null source returns null.
		if (source != null) {
			Bitmap.Config config = Bitmap.Config.ARGB_8888;
			int radiusHalf = Math.round(radius / 2f);
			Bitmap output = Bitmap.createBitmap(radius, radius, config);
			Canvas canvas = new Canvas(output);
			paint.setStrokeWidth(3f);
			paint.setXfermode(null);
			canvas.drawCircle(radiusHalf, radiusHalf, radiusHalf, paint);
			// The source is scaled to the full square and drawn over the disc, so the disc shows
			// only where the source is transparent.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			canvas.drawBitmap(Bitmap.createScaledBitmap(source, radius, radius, true), 0, 0, paint);
			paint.setXfermode(null);
			return output;
		}
		return null;
	}

	/**
	 * Draws the list into a new square ARGB bitmap of the given side through GridBitmapDrawer.
	 */
	private Bitmap createGridBitmap(int radius, List<Bitmap> sourceList) {
		Bitmap source = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(source);
		GridBitmapDrawer.drawGrid(canvas, radius, sourceList, 0.15F);
		return source;
	}

	/**
	 * Returns the drawable unchanged when it can't be turned into a bitmap or the view has no
	 * positive size yet; otherwise a 120×80 view gives an 80-pixel round image.
	 */
	private Drawable toRoundDrawable(Drawable drawable) {
		Bitmap image = CacheFileUtils.drawableToBitmap(drawable);
		if (image != null) {
			int w = getWidth(), h = getHeight();
			if (w > 0 && h > 0) {
				int edge = Math.min(w, h);
				List<Bitmap> imageList = new ArrayList<Bitmap>();
				imageList.add(image);
				Bitmap grid = createGridBitmap(edge, imageList);
				Bitmap circle = createCircleBitmap(edge, grid);
				return new BitmapDrawable(getContext().getResources(), circle);
			}
		}
		return drawable;
	}

	/**
	 * set2view is passed on to each ImageRequestListener created here.
	 */
	private void loadImages(boolean set2view) {
		int meWidth = getWidth(), meHeight = getHeight();
		ScaleType scaleType = getScaleType();
		int w = 0;
		int h = 0;
		if (getLayoutParams() != null) {
			// A wrap_content side is marked with 1, which lets loading start at zero size and
			// later passes 0 as that side's requested size.
			w = getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT ? 1 : 0;
			h = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT ? 1 : 0;
		}

		// Loads only when the view has a nonzero width or height, or when both sides are
		// wrap_content; a 0×0 view with fixed-size params does nothing.
		if (meWidth != 0 || meHeight != 0 || w != 0 && h != 0) {
			currentUrls = null;
			synchronized (lock) {
				currentUrls = imageUrls;
			}
			// 加载图片
			if (currentUrls != null && currentUrls.length >= 1) {
				// 最多加载5张图片
				int thisSize = currentUrls != null && currentUrls.length > 5 ? 5 : currentUrls.length;
				// Only the first thisSize URLs count: with 7 URLs, a stored request for the sixth
				// one is cancelled.
				if (requests != null) {
					// 释放掉不再需要的请求
					Set<Entry<String, ImageContainer>> set = requests.entrySet();
					Iterator<Entry<String, ImageContainer>> iter = set.iterator();
					// Keys are gathered first and removed after the loop, because removing entries
					// while iterating the entry set would throw ConcurrentModificationException.
					List<String> removeImages = new ArrayList<String>();
					while (iter.hasNext()) {
						String key = iter.next().getKey();
						boolean contains = false;
						for (int i = 0; i < thisSize; i++) {
							String url = currentUrls[i];
							if (url.equals(key)) {
								contains = true;
								break;
							}
						}
						if (!contains) {
							removeImages.add(key);
						}
					}
					for (int i = 0; i < removeImages.size(); i++) {
						requests.get(removeImages.get(i)).cancelRequest();
						requests.remove(removeImages.get(i));
					}
				}

				// A wrap_content side passes 0 to the loader instead of the current size.
				meWidth = w != 0 ? 0 : meWidth;
				meHeight = h != 0 ? 0 : meHeight;
				if (currentUrls != null) {
					for (int i = 0; i < thisSize; i++) {
						String imageUrl = currentUrls[i];
						// Each listed URL is requested again on every layout, whether or not a
						// request for it is already stored; the put below replaces the stored
						// entry.
						ImageContainer request = imageLoader.get(imageUrl, new ImageRequestListener(this, set2view), meWidth, meHeight, scaleType);

						if (requests == null) {
							requests = new HashMap<String, ImageContainer>();
						}
						// Keyed by the request's URL, which the release pass above compares with
						// the current URLs.
						requests.put(request.getRequestUrl(), request);
					}
				}
			} else {
				// 图片不存在
				if (imageResource != 0) {
					// Falls back in order: the last resource, then the last bitmap, then the
					// default image.
					setImageResource(imageResource);
				} else if (imageBitmap != null) {
					setImageBitmap(imageBitmap);
				} else {
					showDefaultImage();
				}
			}
		}
	}

	/**
	 * A default bitmap takes priority over the default icon, and with neither the image is
	 * cleared; going through setImageBitmap also stores the default bitmap as imageBitmap.
	 */
	private void showDefaultImage() {
		if (defaultBitmap != null) {
			setImageBitmap(defaultBitmap);
		} else if (defaultIconRes != 0) {
			setImageResource(defaultIconRes);
		} else {
			setImageBitmap(null);
		}
	}

	/**
	 * Cancels every stored request and drops the map, so the next loadImages builds a new one.
	 */
	private void cancelRequests() {
		if (requests != null) {
			Set<String> set = requests.keySet();
			Iterator<String> iter = set.iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				ImageContainer request = requests.get(key);
				request.cancelRequest();
			}
			requests = null;
		}
	}

	/**
	 * With set2view true the drawable goes through the rounding override; with false, the base
	 * ImageView shows it as given.
	 */
	public void applyDrawable(Drawable drawable, boolean set2view) {
		if (set2view) {
			setImageDrawable(drawable);
		} else {
			super.setImageDrawable(drawable);
		}
	}

	/**
	 * Each call starts a new thread; loadImages uses the stored loader for every request.
	 */
	public void setImageUrls(ImageLoader imageLoader, String urls) {
		this.imageLoader = imageLoader;
		Thread loadTask = new Thread(new ImageLoadTask(this, urls));
		loadTask.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		cancelRequests();
		// Only the stored state is cleared; the shown image stays for a view attached again.
		imageUrls = null;
		imageBitmap = null;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Every layout pass reloads from the current URL snapshot.
		loadImages(true);
	}

	/**
	 * Takes effect at the next fallback to the default image; it does not change what is shown
	 * now.
	 */
	public void setDefaultBitmap(Bitmap bitmap) {
		defaultBitmap = bitmap;
	}

	public void setDefaultIcon(int resId) {
		defaultIconRes = resId;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// Clears the URLs so a later layout won't reload them. A null bitmap clears the stored
		// state and the shown image.
		imageUrls = null;
		imageBitmap = bitmap;
		if (imageBitmap != null) {
			int w = getWidth(), h = getHeight();
			// Before layout the bitmap is shown as given; after layout it is cut to a circle whose
			// side is min(width, height).
			if (w > 0 && h > 0) {
				int edge = Math.min(w, h);
				List<Bitmap> imageList = new ArrayList<Bitmap>();
				imageList.add(bitmap);
				Bitmap grid = createGridBitmap(edge, imageList);
				Bitmap circle = createCircleBitmap(edge, grid);
				super.setImageBitmap(circle);
			} else {
				super.setImageBitmap(bitmap);
			}
		} else {
			super.setImageBitmap(null);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		Drawable d = drawable;
		// Null skips rounding and clears the shown image.
		if (d != null) {
			d = toRoundDrawable(d);
		}
		super.setImageDrawable(d);
	}

	@Override
	public void setImageResource(int resId) {
		try {
			// Clears the URLs and remembers the id, so a later layout with no URLs shows this
			// resource again.
			imageUrls = null;
			imageResource = resId;
			// Any exception, such as a missing resource, is printed and swallowed.
			Drawable drawable = getContext().getResources().getDrawable(resId);
			setImageDrawable(drawable);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setItemDefaultIcon(int resId) {
		this.itemDefaultIconRes = resId;
	}

}
