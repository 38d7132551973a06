/*
 * Supplies a random page transition for a ViewPager, drawn from a fixed pool of
 * ViewPager.PageTransformer instances from the viewpagertransformers library. The static block
 * fills the pool once, when the class loads, and getAniation returns one entry chosen uniformly at
 * random on each call. The instances are shared, so two pagers given the same pick use the same
 * transformer object.
 */
package droid.secretdiary.sceretdairywithpasscode.detail.animation;

import android.support.v4.view.ViewPager;

import com.eftimoff.viewpagertransformers.AccordionTransformer;
import com.eftimoff.viewpagertransformers.BackgroundToForegroundTransformer;
import com.eftimoff.viewpagertransformers.CubeInTransformer;
import com.eftimoff.viewpagertransformers.CubeOutTransformer;
import com.eftimoff.viewpagertransformers.DefaultTransformer;
import com.eftimoff.viewpagertransformers.DepthPageTransformer;
import com.eftimoff.viewpagertransformers.DrawFromBackTransformer;
import com.eftimoff.viewpagertransformers.FlipHorizontalTransformer;
import com.eftimoff.viewpagertransformers.FlipVerticalTransformer;
import com.eftimoff.viewpagertransformers.ForegroundToBackgroundTransformer;
import com.eftimoff.viewpagertransformers.RotateDownTransformer;
import com.eftimoff.viewpagertransformers.RotateUpTransformer;
import com.eftimoff.viewpagertransformers.StackTransformer;
import com.eftimoff.viewpagertransformers.TabletTransformer;
import com.eftimoff.viewpagertransformers.ZoomInTransformer;
import com.eftimoff.viewpagertransformers.ZoomOutSlideTransformer;
import com.eftimoff.viewpagertransformers.ZoomOutTranformer;

import java.util.ArrayList;
import java.util.Random;

public class ViewPagerAnimation {

    /**
     * Holds seventeen entries at indices 0 to 16, and only the static block below adds to it.
     */
    private static ArrayList<ViewPager.PageTransformer> transformers = new ArrayList<>();

    static {
        transformers.add(new AccordionTransformer());
        transformers.add(new BackgroundToForegroundTransformer());
        transformers.add(new CubeInTransformer());
        transformers.add(new CubeOutTransformer());
        transformers.add(new DefaultTransformer());
        transformers.add(new DepthPageTransformer());
        transformers.add(new DrawFromBackTransformer());
        transformers.add(new FlipHorizontalTransformer());
        transformers.add(new FlipVerticalTransformer());
        transformers.add(new ForegroundToBackgroundTransformer());
        transformers.add(new RotateDownTransformer());
        transformers.add(new RotateUpTransformer());
        transformers.add(new StackTransformer());
        transformers.add(new TabletTransformer());
        transformers.add(new ZoomInTransformer());
        transformers.add(new ZoomOutSlideTransformer());
        transformers.add(new ZoomOutTranformer());
    }

    /**
     * Get ViewPager Animation
     * @return
     */
    public static ViewPager.PageTransformer getAniation(){
        // nextInt(size) yields 0 up to size minus 1, so with 17 entries each one,
        // DefaultTransformer at index 4 included, has a 1 in 17 chance. A new Random is made on
        // every call, and two calls in a row can return the same transformer.
        return transformers.get(new Random().nextInt(transformers.size()));
    }


}
