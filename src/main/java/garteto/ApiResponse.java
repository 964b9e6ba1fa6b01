package garteto;

import java.util.ArrayList;
import java.util.List;

/** An answer of the web API: status "true" or "false", and its data rows. */
public class ApiResponse {
    public String status = "";
    public String message = "";
    public final List<Object> data = new ArrayList<>();

    public final String getStatus() {
        return status;
    }

    public final List<Object> getData() {
        return data;
    }
}
