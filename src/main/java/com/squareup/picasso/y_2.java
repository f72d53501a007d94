package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Objects;

import okio.Source;

/**
 * Base for handlers that load the image of a request into memory.
 */
public abstract class y_2 {
  /**
   * Whether or not this handler can handle the given request.
   */
  public abstract boolean b(Request data);

  /**
   * Loads an image for the given request.
   *
   * @param request the data from which the image should be resolved.
   * @param networkPolicy the network policy for this request.
   */
  @Nullable
  public abstract a_2 e(Request request, int networkPolicy) throws IOException;

  /**
   * Default of 0 for handlers that do not override this.
   */
  public int d() {
    return 0;
  }

  public boolean f(NetworkInfo networkInfo) {
    return false;
  }

  /**
   * Holds either a decoded bitmap or a source, never both, plus where it was loaded from and its
   * EXIF rotation.
   */
  public static final class a_2 {
    public final Bitmap b;
    public final Source c;
    public final Picasso.LoadedFrom a;
    public final int d;

    /** Result that holds a non-null source. */
    public a_2(@NonNull Source source, @NonNull Picasso.LoadedFrom loadedFrom) {
      this(null, Objects.requireNonNull(source, "source == null"), loadedFrom, 0);
    }

    public a_2(@Nullable Bitmap bitmap, @Nullable Source source,
        @NonNull Picasso.LoadedFrom loadedFrom, int exifRotation) {
      // Exactly one of bitmap and source must be given.
      if ((bitmap != null) == (source != null)) {
        throw new AssertionError();
      }
      this.b = bitmap;
      this.c = source;
      // This check runs after b and c are assigned, but a throw here still leaves no object
      // behind.
      if (loadedFrom == null) {
        throw new NullPointerException("loadedFrom == null");
      }
      this.a = loadedFrom;
      this.d = exifRotation;
    }
  }

  public static BitmapFactory.Options c(Request data) {
    final boolean justBounds = data.hasSize();
    final boolean hasConfig = data.config != null;
    BitmapFactory.Options options = null;
    // Options are created only when bounds-only decoding, a config or purgeable is requested.
    // Otherwise this returns null, so callers must handle null.
    if (justBounds || hasConfig || data.purgeable) {
      options = new BitmapFactory.Options();
      options.inJustDecodeBounds = justBounds;
      options.inInputShareable = data.purgeable;
      options.inPurgeable = data.purgeable;
      if (hasConfig) {
        options.inPreferredConfig = data.config;
      }
    }
    return options;
  }

  /** Computes the sample size needed to fit the image into the requested size. */
  public static void a(int reqWidth, int reqHeight, int width, int height,
      BitmapFactory.Options options, Request request) {
    int sampleSize = 1;
    // The sample size stays 1 when the image already fits, so a small image is never scaled up.
    if (height > reqHeight || width > reqWidth) {
      final int heightRatio;
      final int widthRatio;
      // A zero requested dimension leaves only the other side to limit the size. For example,
      // width 1000 with reqWidth 300 gives floor(3.33) = 3.
      if (reqHeight == 0) {
        sampleSize = (int)Math.floor((float)width / (float)reqWidth);
      } else if (reqWidth == 0) {
        sampleSize = (int)Math.floor((float)height / (float)reqHeight);
      } else {
        heightRatio = (int)Math.floor((float)height / (float)reqHeight);
        widthRatio = (int)Math.floor((float)width / (float)reqWidth);
        // For 4000x3000 into 1000x1000 the height ratio is 3 and the width ratio is 4. centerInside
        // picks 4, which gives a smaller decode; otherwise 3 is used.
        sampleSize = request.centerInside ? Math.max(heightRatio, widthRatio) : Math.min(heightRatio, widthRatio);
      }
    }
    // options must be non-null here, so the null that c() can return would throw.
    options.inSampleSize = sampleSize;
    // This is reset so that the next decode with these options returns pixels, not just bounds.
    options.inJustDecodeBounds = false;
  }
}
