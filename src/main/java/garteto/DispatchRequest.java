package garteto;

/** An ad event to dispatch (a value only). */
public class DispatchRequest {
}
