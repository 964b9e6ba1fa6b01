package garteto;

/** Base of the app's own fragments that hold ads (the banner): a plain fragment. */
public class xq extends ActivityResultListener {
}
