package droid.secretdiary.sceretdairywithpasscode.detail.animation;

import android.support.v4.view.ViewPager;

import droid.eftimoff.viewpagertransformers.AccordionTransformer;
import droid.eftimoff.viewpagertransformers.BackgroundToForegroundTransformer;
import droid.eftimoff.viewpagertransformers.CubeInTransformer;
import droid.eftimoff.viewpagertransformers.CubeOutTransformer;
import droid.eftimoff.viewpagertransformers.DefaultTransformer;
import droid.eftimoff.viewpagertransformers.DepthPageTransformer;
import droid.eftimoff.viewpagertransformers.DrawFromBackTransformer;
import droid.eftimoff.viewpagertransformers.FlipHorizontalTransformer;
import droid.eftimoff.viewpagertransformers.FlipVerticalTransformer;
import droid.eftimoff.viewpagertransformers.ForegroundToBackgroundTransformer;
import droid.eftimoff.viewpagertransformers.RotateDownTransformer;
import droid.eftimoff.viewpagertransformers.RotateUpTransformer;
import droid.eftimoff.viewpagertransformers.StackTransformer;
import droid.eftimoff.viewpagertransformers.TabletTransformer;
import droid.eftimoff.viewpagertransformers.ZoomInTransformer;
import droid.eftimoff.viewpagertransformers.ZoomOutSlideTransformer;
import droid.eftimoff.viewpagertransformers.ZoomOutTranformer;

import java.util.ArrayList;
import java.util.Random;

/**
 * Hands out a randomly chosen page transition from a fixed pool.
 */
public class ViewPagerAnimation {

    /**
     * Filled once when the class loads. The same transformer instances are shared by every pager
     * that asks for one.
     */
    private static ArrayList<ViewPager.PageTransformer> transformers = new ArrayList<>();

    static {
        // Order does not matter, since the pick is random. The pool holds 17 entries.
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
        // nextInt(17) yields 0 to 16, so each transformer is equally likely. A new Random is made
        // per call, and the same one can come up twice in a row.
        return transformers.get(new Random().nextInt(transformers.size()));
    }


}
