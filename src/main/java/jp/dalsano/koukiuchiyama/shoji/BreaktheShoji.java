/*
 * Shows a full-screen ShojiView as the whole screen, and the options menu can do nothing, close
 * the activity, or pick an image. A picked image goes from onActivityResult to loadImage.
 * loadImage reads the image size through getImageInfo, decodes a reduced copy of roughly 600 by
 * 600 or less, and stores it in the view's bmpImg field. The view is created in onCreate and
 * released in onDestroy.
 */
package jp.dalsano.koukiuchiyama.shoji;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BreaktheShoji extends Activity {
	static final int REQUEST_PICTURE = 1;
	ShojiView sv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of attaching the view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		sv = new ShojiView(getApplication());
		setContentView(sv);

	}

	@Override
	protected void onDestroy() {
		sv.release();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item ids 0, 1 and 2 are the cases matched in onOptionsItemSelected.
		menu.add(0, 0, 0, R.string.menu1);
		menu.add(0, 1, 0, R.string.menu2);
		menu.add(0, 2, 0, R.string.menu3);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Item 0 is consumed with no action, while unknown ids return false so the framework
		// handles them.
		case 0:
			break;
		case 1:
			try {
				finish();
			} catch (Exception e) {

			}
			break;
		case 2:
			try {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent,
						"get picture"), REQUEST_PICTURE);
			} catch (Exception e) {

			}
			break;
		default:
			return false;
		}
		return true;
	}

	Uri mImageUri = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK
				&& requestCode == REQUEST_PICTURE && data != null) {
			mImageUri = data.getData();
			// Only a successful REQUEST_PICTURE result that carries data gets here, and its URI is
			// kept in mImageUri.
			loadImage(mImageUri, 600, 600);
		}

	}

	private BitmapFactory.Options getImageInfo(final Uri uri) {
		InputStream is = null;
		BitmapFactory.Options opt = null;

		try {
			if (uri != null) {
				is = getContentResolver().openInputStream(uri);
				opt = new BitmapFactory.Options();
				// With inJustDecodeBounds the decoder fills only outWidth and outHeight and
				// returns no pixels; opt stays null if uri is null or cannot be opened.
				opt.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(is, null, opt);
			}
		} catch (FileNotFoundException e) {

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}

		return opt;
	}

	private void loadImage(final Uri uri, final int reqWidth, final int reqHeight) {

		BitmapFactory.Options opt = this.getImageInfo(uri);

		if (opt != null) {
			int srcW = opt.outWidth;
			int srcH = opt.outHeight;
			int scaleW = 1;
			int scaleH = 1;
			int scale = 1;

			// Doubles scale until both sides fit: a 2400x1800 source goes 1, 2, 4 and stops at 4,
			// which decodes to about 600x450.
			while (srcW / scaleW > reqWidth || srcH / scaleH > reqHeight) {
				scaleW = scale << 1;
				scaleH = scale << 1;
				scale = scale << 1;
			}
			// Fresh options leave inJustDecodeBounds false, so this pass decodes real pixels.
			opt = new BitmapFactory.Options();
			opt.inSampleSize = scale;

			InputStream is = null;
			Bitmap bitmap = null;
			try {
				is = getContentResolver().openInputStream(uri);
				bitmap = BitmapFactory.decodeStream(is, null, opt);
				if (bitmap == null) {
					return;
				}
			} catch (FileNotFoundException e) {
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}

			if (bitmap != null) {
				int nWidth = bitmap.getWidth();
				int nHeight = bitmap.getHeight();
				// The decoded bitmap is immutable, so createBitmap over all of it returns that bitmap.
				sv.bmpImg = Bitmap.createBitmap(bitmap, 0, 0, nWidth, nHeight);
			}
		}
	}
}
