// Stand-in for the media API's Manager on a phone whose media engine plays iMelody: it takes the place of
// MicroEmulator's, which plays no iMelody, when it stands earlier on the classpath. Only createPlayer(InputStream, String).
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public final class Manager
{

    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException
    {
        // A null type throws here; the real Manager guesses it.
        if (!"audio/imelody".equals(type) && !"text/x-imelody".equals(type))
        {
            throw new MediaException("Cannot play " + type);
        }
        StringBuffer melody = new StringBuffer();
        for (int aByte; (aByte = stream.read()) > -1;)
        {
            melody.append((char)aByte);
        }
        String text = melody.toString().trim();
        if (!text.startsWith("BEGIN:IMELODY") || !text.endsWith("END:IMELODY"))
        {
            throw new MediaException("Not an iMelody");
        }
        return new IMelodyPlayer(text.indexOf("vibeon") > -1);
    }

}
