/*
 * Rebuilds RightCirclePageIndicator.SavedState objects from a parcel and makes arrays of them for
 * Android's parcel restore.
 */
package com.developer.custom;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new RightCirclePageIndicator.SavedState(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new RightCirclePageIndicator.SavedState[size];
  }
}
