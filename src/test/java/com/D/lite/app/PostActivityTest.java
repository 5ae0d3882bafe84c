/*
 * Robolectric tests of PostActivity in both of its modes: publishing a freshly picked video and
 * editing one already posted. Setup signs in, allows permissions and writes a small mp4 file and a
 * 64x36 JPEG into the external cache. newPost and editPost build the intents that the two callers
 * send. The tests cover the preview, the title and description limits, the category sheet, the
 * own-thumbnail pick, the toggles, the publish checks in their order and the fields shown in edit
 * mode. The "level" extra changes the screen: "plus" hides the ad row linear48 and unlocks the
 * X-Card toggle, while "1" does not.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {

	/**
	 * Application context used by every helper; files are written to its external cache dir and
	 * preferences are read through it.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private File video;
	private File picture;

	@Before
	public void signedInUserWithAPickedVideo() throws Exception {
		Session.signIn();
		Session.allowPermissions();
		video = new File(app.getExternalCacheDir(), "clip.mp4");
		try (FileOutputStream out = new FileOutputStream(video)) {
			// Only a short ftyp header is written. The tests check the path and play state that
			// the shadowed VideoView records.
			out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
		}
		// The frame's width of 64 is what shownWidth later reads to tell it apart from an own
		// thumbnail of width 180.
		picture = image("frame.jpg", 64, 36);
	}

	/** What HomeActivity._Thumbnail starts after a pick: the video, its thumbnail and the user's level. */
	private PostActivity newPost(String level) {
		Intent intent = new Intent(app, PostActivity.class)
				.putExtra("file", video.getAbsolutePath())
				.putExtra("thumbnail", picture.getAbsolutePath())
				.putExtra("level", level);
		return Robolectric.buildActivity(PostActivity.class, intent).setup().get();
	}

	/** What ProfileFragmentActivity's "ပြင်ဆင်မည်။" button starts for one of the user's videos. */
	private PostActivity editPost(String type) {
		Intent intent = new Intent(app, PostActivity.class)
				.putExtra("edit", "edit")
				.putExtra("caption", "Old title")
				.putExtra("description", "Old words")
				.putExtra("key", "video/abc")
				.putExtra("thumbnail_url", "https://streamvideo.app.example/abc/thumbnail.jpg")
				.putExtra("type", type)
				.putExtra("level", "plus")
				.putExtra("category", "Music");
		return Robolectric.buildActivity(PostActivity.class, intent).setup().get();
	}

	/**
	 * Writes a blank ARGB bitmap of the given size as a JPEG at quality 90 and returns the file.
	 * Its width is read back later to identify which image is shown.
	 */
	private File image(String name, int width, int height) throws Exception {
		File file = new File(app.getExternalCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}


	private static int shownWidth(ImageView view) {
		// Assumes the ImageView holds a BitmapDrawable; the cast throws otherwise.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void newPostShowsThePickedVideoAndThumbnailAndForgetsAnEarlierOwnThumbnail() {
		SharedPreferences temporydata = app.getSharedPreferences("temporydata", 0);
		// These are values an earlier post could leave behind; opening a new post must remove both
		// keys.
		temporydata.edit().putString("thumbnailurl", "https://storage.app.example/Thumbnail/old.jpg")
				.putString("thumbnailstring", "/old/own.jpg").commit();

		PostActivity post = newPost("1");

		ShadowVideoView player = shadowOf((VideoView) post.findViewById(R.id.videoview1));
		assertEquals(video.getAbsolutePath(), player.getVideoURIString());
		// START shows that the preview begins playing as soon as the screen opens.
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		assertEquals(View.GONE, post.findViewById(R.id.thum).getVisibility());
		assertEquals(64, shownWidth(post.findViewById(R.id.thumbnail)));
		assertFalse(temporydata.contains("thumbnailurl"));
		assertFalse(temporydata.contains("thumbnailstring"));
		assertEquals(View.VISIBLE, post.findViewById(R.id.linear48).getVisibility());
		assertNotNull(((ImageView) post.findViewById(R.id.banner)).getDrawable());

		// The same intent with level "plus" hides the ad row.
		assertEquals(View.GONE, newPost("plus").findViewById(R.id.linear48).getVisibility());
	}

	@Test
	public void tooLongTitleOrDescriptionBlocksPublishingUntilShortened() {
		PostActivity post = newPost("1");
		EditText title = post.findViewById(R.id.edittext1);
		EditText description = post.findViewById(R.id.edittext2);
		View publish = post.findViewById(R.id.linear24);

		// 151 characters is one over the title limit, so the field shows the error and publishing
		// is disabled. Cutting to 150 enables it again.
		title.setText("t".repeat(151));
		assertEquals("The number of characters must not exceed 150.", title.getError().toString());
		assertFalse(publish.isEnabled());
		title.setText("t".repeat(150));
		assertTrue(publish.isEnabled());

		// The description limit is 3,500: 3,501 characters block publishing and 3,500 unblock it.
		description.setText("d".repeat(3501));
		assertEquals("The number of characters must not exceed 3,500.", description.getError().toString());
		assertFalse(publish.isEnabled());
		description.setText("d".repeat(3500));
		assertTrue(publish.isEnabled());
	}

	@Test
	public void chosenCategoryIsShownOnThePostScreen() throws Exception {
		PostActivity post = newPost("1");
		post.findViewById(R.id.linear46).performClick();
		// Idling lets the bottom sheet's fragment be added before it is read as the first fragment
		// of the manager.
		shadowOf(Looper.getMainLooper()).idle();

		Fragment sheet = post.getSupportFragmentManager().getFragments().get(0);
		assertTrue(sheet instanceof CategoryChoseBottomdialogFragmentActivity);
		ListView list = sheet.requireView().findViewById(R.id.listview1);
		// Clicking position 1 picks "Music". The choice is saved under "category" in the "data
		// share" preferences, and the sheet removes itself.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

		TextView category = post.findViewById(R.id.textview35);
		// The label is polled rather than read once, because it is checked against the text the
		// pick produces.
		Wait.until(() -> category.getText().toString().equals("Video category : Music"));
		assertEquals("Music", app.getSharedPreferences("data share", 0).getString("category", ""));
		assertFalse(sheet.isAdded());
	}

	@Test
	public void ownThumbnailPickedFromTheGalleryReplacesTheFrameAndCancelKeepsIt() throws Exception {
		PostActivity post = newPost("1");
		post.findViewById(R.id.imageview10).performClick();

		// The size hint is toasted before the gallery pick is started.
		assertEquals("Use 1800x1080px for a clearer and sharper thumbnail. \ud83d\udca1", ShadowToast.getTextOfLatestToast());
		Intent pick = shadowOf(post).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		// A cancelled pick keeps the 64-pixel frame and stores no own thumbnail path.
		shadowOf(post).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(64, shownWidth(post.findViewById(R.id.thumbnail)));
		assertFalse(app.getSharedPreferences("temporydata", 0).contains("thumbnailstring"));

		File own = image("own.jpg", 180, 108);
		// A 180x108 pick replaces the frame, its path is stored under "thumbnailstring", and
		// publishing stays enabled.
		shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(own)));

		assertEquals(180, shownWidth(post.findViewById(R.id.thumbnail)));
		assertEquals(own.getAbsolutePath(), app.getSharedPreferences("temporydata", 0).getString("thumbnailstring", ""));
		assertTrue(post.findViewById(R.id.linear24).isEnabled());
	}

	@Test
	public void commentsAndDownloadsToggleAndXCardIsForPremiumPlusOnly() {
		PostActivity post = newPost("1");
		TextView comments = post.findViewById(R.id.textview4);
		TextView downloads = post.findViewById(R.id.textview34);
		TextView xcard = post.findViewById(R.id.textview6);

		assertEquals("On", comments.getText().toString());
		comments.performClick();
		assertEquals("Off", comments.getText().toString());
		comments.performClick();
		assertEquals("On", comments.getText().toString());
		downloads.performClick();
		assertEquals("Off", downloads.getText().toString());

		xcard.performClick();
		// Below level "plus", tapping the X-Card toggle shows this style toast.
		assertEquals("This fracture is only for D Lite Premium +.", StyleToast.latestText());

		TextView plusXcard = newPost("plus").findViewById(R.id.textview6);
		plusXcard.performClick();
		// With level "plus", the X-Card toggle switches between On and Off like the other two
		// toggles.
		assertEquals("On", plusXcard.getText().toString());
		plusXcard.performClick();
		assertEquals("Off", plusXcard.getText().toString());
	}

	@Test
	public void infoDialogOverlayBannerAndClose() {
		PostActivity post = newPost("1");
		View overlay = post.findViewById(R.id.thum);
		ShadowVideoView player = shadowOf((VideoView) post.findViewById(R.id.videoview1));

		post.findViewById(R.id.imageview11).performClick();
		// imageview11 opens an alert; its title and positive button text are compared as literal
		// strings.
		ShadowAlertDialog info = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("X-Card Program \u1000 \u1018\u102c\u101c\u1032?", info.getTitle().toString());
		assertEquals("\u1014\u102c\u1038\u101c\u100a\u103a\u1015\u102b\u1015\u103c\u102e\u104b",
				ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		// imageview8 toggles the overlay "thum": showing it pauses the video, and hiding it starts
		// the video again.
		post.findViewById(R.id.imageview8).performClick();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
		post.findViewById(R.id.imageview8).performClick();
		assertEquals(View.GONE, overlay.getVisibility());
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

		post.findViewById(R.id.banner).performClick();
		// The banner opens an ACTION_VIEW intent.
		assertEquals(Intent.ACTION_VIEW, shadowOf(post).getNextStartedActivity().getAction());

		post.findViewById(R.id.imageview5).performClick();
		assertTrue(post.isFinishing());
	}

	@Test
	public void publishAsksForATitleAndAVideoLongerThanAMinute() {
		PostActivity post = newPost("1");
		// 60,000 ms is exactly one minute and still fails the length check. The next test uses
		// 61,000 to pass it.
		shadowOf((VideoView) post.findViewById(R.id.videoview1)).setDuration(60_000);
		EditText title = post.findViewById(R.id.edittext1);
		View spinner = post.findViewById(R.id.progressbar1);

		post.findViewById(R.id.linear24).performClick();
		// With an empty title the title check stops publishing first, and the spinner stays
		// hidden.
		assertEquals("Title \u101b\u1031\u1038\u1015\u102b\u104b", title.getError().toString());
		assertEquals(View.GONE, spinner.getVisibility());

		title.setText("My trip");
		post.findViewById(R.id.linear24).performClick();
		assertEquals("\u274c Video \u101e\u100a\u103a \u1041\u1019\u102d\u1014\u1005\u103a\u1000\u103b\u1031\u102c\u103a\u101b\u1015\u102b\u1019\u100a\u103a\u104b", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, spinner.getVisibility());
	}

	@Test
	public void publishAsksForAnOwnThumbnailThenACategory() throws Exception {
		PostActivity post = newPost("1");
		VideoView videoView = post.findViewById(R.id.videoview1);
		// 61,000 ms passes the length check, so the next check, for an own thumbnail, is reached.
		shadowOf(videoView).setDuration(61_000);
		((EditText) post.findViewById(R.id.edittext1)).setText("My trip");

		post.findViewById(R.id.linear24).performClick();
		// Without an own thumbnail, publishing stops: the overlay is shown and the video is hidden
		// and paused.
		assertEquals("Thumbnail \u1019\u1010\u1004\u103a\u101b\u101e\u1031\u1038\u1015\u102b\u104b", StyleToast.latestText());
		assertEquals(View.VISIBLE, post.findViewById(R.id.thum).getVisibility());
		assertEquals(View.GONE, videoView.getVisibility());
		assertEquals(ShadowVideoView.PAUSE, shadowOf(videoView).getCurrentVideoState());

		post.findViewById(R.id.imageview10).performClick();
		shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(image("own.jpg", 180, 108))));
		// Once an own thumbnail is set, the category check comes next. It also stops before the
		// spinner shows.
		post.findViewById(R.id.linear24).performClick();
		assertEquals("video \u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038 \u1019\u101b\u103d\u103e\u1031\u1038\u101b\u101e\u1031\u1038\u1015\u102b\u104b", StyleToast.latestText());
		assertEquals(View.GONE, post.findViewById(R.id.progressbar1).getVisibility());
	}

	@Test
	public void editModeOpensWithTheVideosDetails() {
		// Edit mode with type "true" shows the saved title, description and category, and the
		// X-Card toggle reads On but is disabled.
		PostActivity post = editPost("true");

		// The category row is disabled in edit mode, so the category from the "category" extra
		// cannot be changed.
		assertFalse(post.findViewById(R.id.linear46).isEnabled());
		assertEquals("Old title", ((EditText) post.findViewById(R.id.edittext1)).getText().toString());
		assertEquals("Old words", ((EditText) post.findViewById(R.id.edittext2)).getText().toString());
		assertEquals("\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u1019\u100a\u103a", ((TextView) post.findViewById(R.id.textview7)).getText().toString());
		assertEquals("Video category : Music", ((TextView) post.findViewById(R.id.textview35)).getText().toString());
		assertEquals("On", ((TextView) post.findViewById(R.id.textview4)).getText().toString());
		assertEquals("On", ((TextView) post.findViewById(R.id.textview34)).getText().toString());
		TextView xcard = post.findViewById(R.id.textview6);
		assertEquals("On", xcard.getText().toString());
		assertFalse(xcard.isEnabled());
		// Only the presence of a thumbnail drawable is checked, not its pixels.
		assertNotNull(((ImageView) post.findViewById(R.id.thumbnail)).getDrawable());

		// With type "false", edit mode hides row linear22.
		assertEquals(View.GONE, editPost("false").findViewById(R.id.linear22).getVisibility());
	}
}
