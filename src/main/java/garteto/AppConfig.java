package garteto;

/** The config answer: its one data row is the more_info settings (a MoreInfoRecord). */
public final class AppConfig extends ApiResponse {
}
