package garteto;

/**
 * Data transfer failure whose message reports the given response code.
 */
public final class ResponseCodeException extends DataTransferException
{
    public ResponseCodeException(final int responseCode, final int extra) {
        super(Texts.concat("Response code: ", responseCode));
    }
}
