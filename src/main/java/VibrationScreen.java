import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Template for a screen with labels, an image and an optional intensity bar to the left of the image.
public abstract class VibrationScreen
{

    // //////////////
    //
    // Constants
    //
    // //////////////

    private static final int defaultGap = 1;

    private static final int smallGap = 3;

    private static final int largeGap = 4;

    private static final int noOffset = 0;

    private static final int noPadding = 0;

    /**
     * Canvases no taller than this get no labels at all.
     */
    private static final int minHeightForText = 66;


    // //////////////
    //
    // App data
    //
    // //////////////

    protected Font font = null;

    /**
     * Fallback line height, kept if Font.getFont gives null.
     */
    protected int fontHeight = 10;

    protected int canvasWidth = 0;

    protected int canvasHeight = 0;

    protected boolean monochrome = false;

    protected boolean showBar = false;

    protected boolean textAtTop = true;

    // Foreground color of the text
    private int textColor = 0xaaaaaa;

    // The labels that are provided
    protected String leftLabel = null;
    protected String rightLabel = null;

    // Outline color of the level bar
    private int outlineColor = 0xaaaaaa;
    // Color of the level bar while vibrating
    private int vibratingBarColor = 0x3333ff;
    // Color of the level bar while paused
    private int pausedBarColor = 0xaaaaaa;

    // The intensity range
    protected int minIntensity = 1;
    /**
     * The bar draws intensity >> 1 pixels, so this range gives at most 50 px.
     */
    protected int maxIntensity = 100;

    // //////////////
    //
    // Instance data - do not change
    //
    // //////////////

    // The display images
    private Image vibeImage = null;
    private Image pauseImage = null;

    // Where the images go
    private int imageX = 0;
    private int imageY = 0;


    // Where the bar and the label go
    private int barX = 0;
    private int barBottom = 0;
    private int[] barOutline = null;

    // Where the top leftmost/topmost text goes
    protected int textY = 0;

    /**
     * Placeholder until layout() right-aligns the label.
     */
    protected int rightLabelX = 80;


    // The current mode
    public boolean paused = false;

    // The current intensity
    public int intensity = 50;

    // Vibrators can use this to explain setup requirements that have to be done thru settings i.e. cannot be done in code.
    public String note = null;

    // //////////////
    //
    // Construction
    //
    // //////////////

    public PurringKitty kitty = null;

    /**
     * Set by createCanvas() inside layout(). draw(), repaint() and resume() all need it.
     */
    public Canvas canvas = null;

    public VibrationScreen(PurringKitty kitty)
    {
        this.kitty = kitty;
    }

    /**
     * Must run once before draw(). It creates the canvas and sets the sizes, image place and bar
     * outline that draw() reads.
     */
    public void layout()
    {
        // First, create a canvas, as the layout depends on its size
        createCanvas();
        // A two-colour display is treated as monochrome.
        monochrome = Display.getDisplay(kitty).numColors() == 2;

        // Draw everything in black on monochrome displays
        if (monochrome)
        {
            vibratingBarColor = 0x000000;
            pausedBarColor = 0x000000;
            outlineColor = 0x000000;
            textColor = 0x000000;
        }

        // Load the images, using the '_' prefixed versions on monochrome displays
        vibeImage = loadImage("vibe0.png");
        // Runs after monochrome is set, so loadImage picks the right file.
        pauseImage = loadImage("pause.png");
        canvasWidth = canvas.getWidth();
        canvasHeight = canvas.getHeight();
        // Place the image, guarding against it failing to load
        if (vibeImage != null)
        {
            // Centres the image, shifted right by half of 7 px when the bar is shown. For canvas
            // 128 and image 40 with bar, (128 - 40 + 7) >> 1 = 47, and the bar then sits at x =
            // 41.
            imageX = ((canvasWidth - vibeImage.getWidth() + (showBar ? 6+1 : noPadding)) >> 1);
            imageY = ((canvasHeight - vibeImage.getHeight()) >> 1);
        }
        // Only an image taller than the canvas gives a negative y.
        if (imageY < 0)
        {
            imageY = 0;
        }

        // Work out where to put the text if we have room, nulling if not, as there is no need to update it onscreen
        if (canvasHeight > minHeightForText && (leftLabel != null || rightLabel != null))
        {
            // Nulled labels in the else branch also stop togglePause from relabelling later.
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
            if (font != null)
            {
                fontHeight = font.getHeight();
            }
            // Displace the image to clear room for the text
            imageY += (textAtTop) ? fontHeight >> 1 : -(fontHeight >> 1);
            // Work out where to draw the text.
            textY = (textAtTop) ? noPadding : canvasHeight - fontHeight;
            // Right-aligned: a 30 px label on a 128 px canvas starts at x = 98.
            rightLabelX = (rightLabel != null) ? canvasWidth - font.stringWidth(rightLabel) : canvasWidth;
        }
        else
        {
            leftLabel = null;
            rightLabel = null;
        }

        // Work out where to draw the bar
        if (showBar)
        {
            // (100 - 1) >> 1 = 49 px for the default range.
            int barLength = (maxIntensity - minIntensity) >> 1;
            barX = imageX - 6;
            // Centres the bar vertically. For height 160, 160 - ((160 - 49) >> 1) = 105.
            barBottom = canvasHeight - ((canvasHeight - barLength) >> 1);
            // Shift the bar with the image to make room for the text
            if (canvasHeight > minHeightForText && (leftLabel != null || rightLabel != null))
            {
                // The labels are non-null here only if the text block above kept them, so the bar
                // moves exactly as the image did.
                barBottom += (textAtTop) ? fontHeight >> 1 : -(fontHeight >> 1);
            }
            // Work out the bar rectangle
            barOutline = new int[]{
                barX - 1,
                barBottom + 1,
                barX + 1,
                barBottom - barLength - 1
            };
        }
    }

    public abstract void createCanvas();


    // //////////////
    //
    // Basic interaction (supplied by subclass)
    //
    // //////////////

    public abstract void togglePause();

    public abstract void quit();


    // //////////////
    //
    // Basic setup
    //
    // //////////////

    // Sets the intensity of the vibration
    public void setIntensity(int intensity)
    {
        this.intensity = intensity;
    }


    // //////////////
    //
    // Screen drawing
    //
    // //////////////

    public void repaint()
    {
        canvas.repaint();
    }

    public void draw(Graphics g)
    {
        // Alias for thread safety (alternative is to use a lock)
        boolean paused = this.paused;
        // Local copies keep one draw consistent while the thread changes the fields.
        int intensity = this.intensity;

        // 1. Draw background
        g.setColor(0xffffff);
        g.fillRect(0, 0, canvasWidth, canvasHeight);

        // 2. Draw image
        // The location will be properly set in layout() when the canvas is ready.
        if (paused && pauseImage != null)
        {
            g.drawImage(pauseImage, imageX, imageY, 0);
        }
        else if (!paused && vibeImage != null)
        {
            g.drawImage(vibeImage, imageX, imageY, 0);
        }

        // 3. Draw label(s)
        g.setColor(textColor);
        if (font != null)
        {
            g.setFont(font);
        }
        if (leftLabel != null)
        {
            // The left label sits defaultGap px in from the edge.
            g.drawString(leftLabel, defaultGap, textY, 0);
        }
        if (rightLabel != null)
        {
            g.drawString(rightLabel, rightLabelX, textY, 0);
        }

        // 4. Draw level bar
        if (showBar)
        {
            // The outline is {left x, bottom y, right x, top y}, one pixel outside the bar on
            // every side.
            g.setColor(outlineColor);
            g.drawLine(barOutline[0], barOutline[1], barOutline[0], barOutline[3]);
            g.drawLine(barOutline[0], barOutline[3], barOutline[2], barOutline[3]);
            g.drawLine(barOutline[2], barOutline[3], barOutline[2], barOutline[1]);
            g.drawLine(barOutline[2], barOutline[1], barOutline[0], barOutline[1]);
            g.setColor(paused ? pausedBarColor : vibratingBarColor);
            // Intensity 100 reaches barBottom - 50, the outline's top row.
            g.drawLine(barX, barBottom, barX, barBottom - (intensity >> 1));
        }
    }


    // //////////////
    //
    // Interface (supplied by subclass)
    //
    // //////////////

    public void showQuitScreen()
    {
        // The quit page has Exit only, plus the note footer.
        kitty.showPage("/q.txt", false, true);
    }

    public abstract boolean isSupported();

    public abstract void startVibration(int duration);

    public abstract void stopVibration();

    public abstract void resume();

    public abstract void pause();

    public abstract void unpause();

    public abstract void dispose();


    // //////////////
    //
    // Low-level utilities
    //
    // //////////////

    // Convenience method to load images.
    protected Image loadImage(String name)
    {
        // Depends on monochrome, which layout() sets before loading.
        StringBuffer fullname = new StringBuffer();
        fullname.append(monochrome ? "/_" : "/").append(name);
        Image img = null;
        try
        {
            img = Image.createImage(fullname.toString());
        }
        catch (IllegalArgumentException e)
        {
            // A missing or unreadable image gives null, and draw() then skips it.
            img = null;
        }
        catch (IOException e)
        {
            img = null;
        }
        return img;
    }

}
