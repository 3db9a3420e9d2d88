/*
 * Checks CustomNormalButton's custom attributes by building it from compiled XML: with normal and
 * tap it gets a pressed-state background, with normal alone it fades itself on touch, and its size
 * and margins scale with the screen. compile turns one XML element into the binary form Android's
 * resource parser reads, so the constructor gets a real AttributeSet. button then places the view
 * in a LinearLayout set as the content view.
 */
package com.my.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.res.android.ResourceTypes;
import org.robolectric.res.android.ResourceTypes.ResStringPool_header;
import org.robolectric.res.android.ResourceTypes.ResXMLTree_attrExt;
import org.robolectric.res.android.ResourceTypes.ResXMLTree_endElementExt;
import org.robolectric.res.android.ResourceTypes.ResXMLTree_header;
import org.robolectric.res.android.ResourceTypes.ResXMLTree_node;
import org.robolectric.res.android.ResourceTypes.Res_value;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class CustomNormalButtonTest {

	private final Activity activity = Robolectric.setupActivity(Activity.class);

	@Test
	public void normalAndTapMakeAPressedStateList() throws Exception {
		// Colors are given as "@" and the numeric resource id, which compile turns into
		// references.
		CustomNormalButton button = button("<CustomNormalButton normal=\"@" + android.R.color.white + "\" tap=\"@" + android.R.color.black + "\"/>");
		StateListDrawable background = (StateListDrawable) button.getBackground();
		background.setState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled });
		// Pressed and enabled picks the tap color; enabled alone falls back to normal.
		assertEquals(Color.BLACK, ((ColorDrawable) background.getCurrent()).getColor());
		background.setState(new int[] { android.R.attr.state_enabled });
		assertEquals(Color.WHITE, ((ColorDrawable) background.getCurrent()).getColor());
		// With tap set, no touch listener is installed.
		assertNull(shadowOf(button).getOnTouchListener());
	}

	@Test
	public void withoutTapTouchFadesToHalfAndBack() throws Exception {
		CustomNormalButton button = button("<CustomNormalButton normal=\"@" + android.R.color.white + "\"/>");
		// Without tap, the button listens to its own touches.
		assertSame(button, shadowOf(button).getOnTouchListener());
		assertEquals(0.5f, alphaAfter(button, MotionEvent.ACTION_DOWN), 0f);
		assertEquals(1f, alphaAfter(button, MotionEvent.ACTION_UP), 0f);
		// A down comes first so the cancel is seen from the faded state.
		alphaAfter(button, MotionEvent.ACTION_DOWN);
		assertEquals(1f, alphaAfter(button, MotionEvent.ACTION_CANCEL), 0f);
	}

	@Test
	public void sizeAndMarginsScaleWithTheShorterScreenSide() throws Exception {
		// mt is 0, yet the expected top margin is mn's, like the right margin; ml and mb set their
		// own sides.
		CustomNormalButton button = button("<CustomNormalButton wid=\"320\" hei=\"100\" mn=\"10\" ml=\"20\" mt=\"0\" mb=\"30\"/>");
		int w = activity.getResources().getDisplayMetrics().widthPixels;
		int h = activity.getResources().getDisplayMetrics().heightPixels;
		// On Robolectric's default 320 by 470 pixel mdpi screen the scale is 320 / 640 = 0.5,
		// giving 160 by 50 with margins 10, 5, 5 and 15 for left, top, right and bottom.
		float scale = Math.min(w, h) / 640f;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
		assertEquals((int) (320 * scale), params.width);
		assertEquals((int) (100 * scale), params.height);
		assertEquals((int) (20 * scale), params.leftMargin);
		assertEquals((int) (10 * scale), params.topMargin);
		assertEquals((int) (10 * scale), params.rightMargin);
		assertEquals((int) (30 * scale), params.bottomMargin);
	}

	/** Builds the button from the attributes of the given XML element and attaches it in a LinearLayout. */
	private CustomNormalButton button(String element) throws Exception {
		CustomNormalButton button = new CustomNormalButton(activity, compile(element));
		LinearLayout layout = new LinearLayout(activity);
		// Added to a LinearLayout, so its layout params can be read as LinearLayout.LayoutParams.
		layout.addView(button);
		activity.setContentView(layout);
		return button;
	}

	/**
	 * Compiles the element's attributes as aapt compiles a layout, since a View takes its
	 * AttributeSet only from compiled XML: "@" and a number is a reference, a number an int.
	 */
	private static AttributeSet compile(String element) throws Exception {
		// The text parser starts at START_DOCUMENT; one next() reaches the element's start tag and
		// its attributes.
		XmlPullParser text = Xml.newPullParser();
		text.setInput(new StringReader(element));
		text.next();
		// The whole compiled document must fit in 4096 bytes, written little-endian as binary XML
		// is read.
		ByteBuffer buf = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
		ResStringPool_header.Writer strings = new ResStringPool_header.Writer();
		ResXMLTree_attrExt.Writer start = new ResXMLTree_attrExt.Writer(buf, strings, null, text.getName());
		for (int i = 0; i < text.getAttributeCount(); i++) {
			String value = text.getAttributeValue(i);
			// A value starting with "@" becomes a reference to that number; any other value must
			// parse as a decimal int, or parseInt throws, so plain text values are not supported.
			boolean reference = value.startsWith("@");
			Res_value typed = new Res_value((byte) (reference ? Res_value.TYPE_REFERENCE : Res_value.TYPE_INT_DEC),
					Integer.parseInt(reference ? value.substring(1) : value));
			// The name goes into the string pool, and the raw value string is kept along with the
			// typed value.
			start.attr(-1, strings.uniqueString(text.getAttributeName(i)), strings.string(value), typed,
					text.getAttributeName(i));
		}
		ResXMLTree_endElementExt.Writer end = new ResXMLTree_endElementExt.Writer(buf, strings, null, text.getName());
		// The header wraps the string pool and then the start and end element nodes, in that
		// order.
		ResXMLTree_header.write(buf, strings, () -> {
			ResXMLTree_node.write(buf, ResourceTypes.RES_XML_START_ELEMENT_TYPE, start::write);
			ResXMLTree_node.write(buf, ResourceTypes.RES_XML_END_ELEMENT_TYPE, end::write);
		});
		// Only the bytes written so far are kept.
		byte[] bytes = Arrays.copyOf(buf.array(), buf.position());
		// XmlBlock is a hidden framework class, so its byte-array constructor and newParser are
		// reached by reflection.
		Class<?> xmlBlock = Class.forName("android.content.res.XmlBlock");
		Object block = ReflectionHelpers.callConstructor(xmlBlock, ClassParameter.from(byte[].class, bytes));
		XmlPullParser parser = ReflectionHelpers.callInstanceMethod(block, "newParser");
		// The first next() only reports START_DOCUMENT; the second moves to the start tag, where
		// the parser serves as the element's AttributeSet.
		parser.next();
		parser.next();
		return (AttributeSet) parser;
	}

	/** Sends a touch of the given action and returns the alpha the button's animation ends at. */
	private static float alphaAfter(CustomNormalButton button, int action) {
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
		Transformation transformation = new Transformation();
		// The call at time 0 fixes the start time; the call at 1000 ms then reads the end alpha,
		// as long as the animation lasts no longer than that.
		button.getAnimation().getTransformation(0, transformation);
		button.getAnimation().getTransformation(1000, transformation);
		return transformation.getAlpha();
	}
}
