/*
 * Callback through which a builder reports progress values to observers.
 */
package unnamed;

public abstract interface ProgressListener
{
  public abstract void onProgress(Object paramObject);
}
