/*
 * Stand-in for the BuzzCity ad SDK, which can't be had here. It shows no ads.
 */
package buzzcity.java.mobile;

/**
 * One served banner: its type ("image" or "text") and its item, an Image for "image".
 */
public class Banner
{

    private String mType;
    private Object mItem;

    public Banner(String type, Object item)
    {
        mType = type;
        mItem = item;
    }

    public Object getItem()
    {
        return mItem;
    }

    public String getType()
    {
        return mType;
    }
}
