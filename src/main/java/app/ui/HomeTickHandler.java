/*
 * Fills the home page one section at a time on the handler's looper, reading HomePanel.indexJson
 * and writing into the panel's views. Message 0 starts a keyword loading thread and falls into
 * step 1. Steps 1 to 4 each end by posting the next number after panel.refreshDelay, which spreads
 * the work over several message turns, and step 5 ends the chain. When a section's JSON is missing
 * or fails to parse inside its inner try, the section is skipped or hidden, the exception is
 * printed and the later steps still run.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.adapter.ViewPagerAdapter;
import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class HomeTickHandler extends Handler {
    final HomePanel panel;

    HomeTickHandler(HomePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The outer catch silently drops any exception raised outside a step's inner try. Because
        // the next step is posted only at the end of a case, such an exception ends the chain.
        try {
            switch (msg.what) {
                case 0: {
                    // Every message 0 starts a new keyword thread before falling into step 1.
                    new KeywordLoadThread(this.panel).start();
                }
                // falls through to the temperature block
                case 1: {
                    // Step 1: the "temp" value is itself a JSON object string with "pic",
                    // "temperature" and "url" keys.
                    String adJson = StringUtils.getUrl(this.panel.indexJson, "temp");
                    HomePanel panel = this.panel;
                    if (StringUtils.isValid(adJson)) {
                        try {
                            JSONObject e = NBSJSONObjectInstrumentation.init(adJson);
                            ImageView tempIcon = (ImageView) panel.rootView.findViewById(R.id.tempimageview);
                            TextView iconUrl = (TextView) panel.rootView.findViewById(R.id.temptextview);
                            panel.imageLoader.displayImage(StringUtils.getUrl(e, "pic"), tempIcon, panel.imageOptions, new ImageSizeListener(panel));
                            String tempValue = StringUtils.getUrl(e, "temperature");
                            iconUrl.setText(tempValue);
                            String redirectUrl = StringUtils.getUrl(e, "url");
                            // A tap listener is attached to the temperature area only when a URL
                            // is present; otherwise any earlier listener stays in place.
                            if (StringUtils.isValid(redirectUrl)) {
                                panel.rootView.findViewById(R.id.templayout).setOnClickListener(new TempClickListener(panel, redirectUrl));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // Step 2 is posted even when the temperature data is missing or broken.
                    sendEmptyMessageDelayed(2, (long) this.panel.refreshDelay);
                    break;
                }
                case 2: {
                    // Step 2 builds the paged icon grid from the "result" array nested inside the
                    // "icon" object.
                    String iconJson = StringUtils.getRawString(this.panel.indexJson, "icon");
                    HomePanel iconPanel = this.panel;

                    if (StringUtils.isValid(iconJson)) {
                        try {
                            String resultJson = StringUtils.getRawString(NBSJSONObjectInstrumentation.init(iconJson), "result");
                            if (StringUtils.isValid(resultJson)) {
                                JSONArray items = NBSJSONArrayInstrumentation.init(resultJson);
                                int itemCount = items.length();
                                ViewPager pager = (ViewPager) iconPanel.rootView.findViewById(R.id.navi_viewpager);
                                List<View> pages = new ArrayList<>();
                                RelativeLayout cell = null;
                                View page = null;
                                LinearLayout dotLayout = (LinearLayout) iconPanel.rootView.findViewById(R.id.dotlayout);
                                // Removes dots from an earlier pass so that repeated runs do not
                                // stack them.
                                dotLayout.removeAllViews();
                                // Counts the pages built so far, so inside the loop it holds the
                                // 1-based number of the current page.
                                int i = 0;

                                // ten entries per page: two rows of five
                                for (int index = 0; index < itemCount; ++index) {
                                    // Every tenth entry starts a new page. A dot is added for each
                                    // page only when there are more than ten entries, and the
                                    // first page's dot starts in the selected style. For example,
                                    // 23 entries give 3 pages and 3 dots, while 7 entries give one
                                    // page and no dots.
                                    if (index % 10 == 0) {
                                        if (itemCount > 10) {
                                            ImageView dotImage = new ImageView(iconPanel.activity);
                                            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(-2, -2);
                                            dotParams.rightMargin = 10;
                                            dotImage.setLayoutParams(dotParams);
                                            dotLayout.addView(dotImage);
                                            if (i == 0) {
                                                dotImage.setBackgroundResource(R.drawable.icon_dot_ok_red);
                                            } else {
                                                dotImage.setBackgroundResource(R.drawable.icon_dot_no_red);
                                            }
                                        }

                                        ++i;
                                        page = iconPanel.inflater.inflate(R.layout.alloperator_layout2, (ViewGroup) null);
                                        pages.add(page);
                                    }

                                    // Each entry supplies name, name_en, icon, url, type and
                                    // st_code. name_en also serves as the tipViews key, and every
                                    // field except icon goes to ModuleClickListener.
                                    JSONObject item = items.getJSONObject(index);
                                    String name = StringUtils.getUrl(item, "name");
                                    String nameEn = StringUtils.getUrl(item, "name_en");
                                    String iconUrl = StringUtils.getUrl(item, "icon");
                                    String url = StringUtils.getRawString(item, "url");
                                    String type = StringUtils.getUrl(item, "type");
                                    int stCode = StringUtils.getInt(item, "st_code");

                                    // Page i holds entries (i-1)*10 to i*10-1. Entries below
                                    // i*10-5 go in the first row at child index%5, and the rest go
                                    // in the second row at child (index-i*5)%5. For example, on
                                    // page 2 index 12 lands in row one at child 2, and index 17
                                    // (not below 15) lands in row two at child (17-10)%5 = 2.
                                    if (index < (i * 2 - 1) * 5) {
                                        cell = (RelativeLayout) ((LinearLayout) page.findViewById(R.id.operate_content_1)).getChildAt(index % 5);
                                    } else if (index < i * 10) {
                                        cell = (RelativeLayout) ((LinearLayout) page.findViewById(R.id.operate_content_2)).getChildAt((index - i * 5) % 5);
                                    }

                                    if (cell != null) {
                                        // 0 is View.VISIBLE. Cells that receive no entry keep the
                                        // visibility set in the page layout.
                                        cell.setVisibility(0);
                                        ImageView iconimageview = (ImageView) cell.getChildAt(0);
                                        iconimageview.setScaleType(ImageView.ScaleType.FIT_XY);
                                        TextView nameView = (TextView) cell.getChildAt(1);
                                        // Records the cell's third child as the tip view for this
                                        // entry's name_en, so that refreshTaskEntries can find it.
                                        iconPanel.tipViews.put(nameEn, (TextView) cell.getChildAt(2));
                                        iconPanel.imageLoader.displayImage(iconUrl, iconimageview, iconPanel.imageOptions, new OperatorIconListener(iconPanel));
                                        nameView.setText(name);
                                        cell.setOnClickListener(new ModuleClickListener(iconPanel, nameEn, url, name, type, stCode));
                                    }
                                }

                                pager.setOnPageChangeListener(new DotPageChangeListener2(iconPanel, dotLayout));
                                // The adapter receives every page at once, after all the cells
                                // have been filled.
                                pager.setAdapter(new ViewPagerAdapter(pages));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // Task tips are refreshed only after the grid has registered its tip views, so
                    // that the "check" and "task" lookups can succeed.
                    this.panel.refreshTaskEntries();
                    sendEmptyMessageDelayed(3, (long) this.panel.refreshDelay);
                    break;
                }
                case 3: {
                    // Step 3 shows up to four events from the "activity" array.
                    String eventsJson = StringUtils.getUrl(this.panel.indexJson, "activity");
                    HomePanel eventsPanel = this.panel;

                    // The labeled block lets a successful parse jump past the final line that
                    // hides the whole events area. An invalid string or a parse error falls
                    // through to that line.
                    eventsBlock:
                    {
                        View eventImage = eventsPanel.rootView.findViewById(R.id.eventlayout);
                        View rightLayout1 = eventsPanel.rootView.findViewById(R.id.eventright_layout1);
                        eventsPanel.eventImage1 = (ImageView) eventsPanel.rootView.findViewById(R.id.event_imageview_1);
                        eventsPanel.eventImage12 = (ImageView) eventsPanel.rootView.findViewById(R.id.event_imageview_12);
                        eventsPanel.eventImage2 = (ImageView) eventsPanel.rootView.findViewById(R.id.event_imageview_2);
                        eventsPanel.eventImage3 = (ImageView) eventsPanel.rootView.findViewById(R.id.event_imageview_3);
                        eventsPanel.eventText1 = (TextView) eventsPanel.rootView.findViewById(R.id.event_textview_1);
                        eventsPanel.eventText12 = (TextView) eventsPanel.rootView.findViewById(R.id.event_textview_12);
                        eventsPanel.eventText2 = (TextView) eventsPanel.rootView.findViewById(R.id.event_textview_2);
                        eventsPanel.eventText3 = (TextView) eventsPanel.rootView.findViewById(R.id.event_textview_3);
                        ImageView[] eventImages = new ImageView[]{eventsPanel.eventImage1, eventsPanel.eventImage12, eventsPanel.eventImage2, eventsPanel.eventImage3};
                        TextView[] eventTexts = new TextView[]{eventsPanel.eventText1, eventsPanel.eventText12, eventsPanel.eventText2, eventsPanel.eventText3};
                        View[] eventParts = new View[]{eventsPanel.rootView.findViewById(R.id.eventpart_1), eventsPanel.rootView.findViewById(R.id.eventpart_12), eventsPanel.rootView.findViewById(R.id.eventpart_2), eventsPanel.rootView.findViewById(R.id.eventpart_3)};
                        // The "more" link is wired before the data is checked, so it is set even
                        // when the events area ends up hidden.
                        eventsPanel.rootView.findViewById(R.id.moreevent).setOnClickListener(new EventsMoreClickListener(eventsPanel));
                        View rightLayout = eventsPanel.rootView.findViewById(R.id.eventright_layout);
                        if (StringUtils.isValid(eventsJson)) {
                            try {
                                rightLayout1.setVisibility(View.VISIBLE);
                                eventImage.setVisibility(View.VISIBLE);
                                JSONArray events = NBSJSONArrayInstrumentation.init(eventsJson);
                                int eventCount = events.length();
                                // The right-hand column is shown only when there are four or more
                                // events, and the list is then cut to the four slots in
                                // eventParts, eventImages and eventTexts. For example, 6 events
                                // fill all four slots, while 3 events fill three slots and hide
                                // the right column.
                                if (eventCount < 4) {
                                    rightLayout.setVisibility(View.GONE);
                                } else {
                                    rightLayout.setVisibility(View.VISIBLE);
                                }

                                if (eventCount > 4) {
                                    eventCount = 4;
                                }

                                for (int index = 0; index < eventCount; ++index) {
                                    JSONObject event = events.getJSONObject(index);
                                    String activityId = StringUtils.getUrl(event, "ActivityID");
                                    String title = StringUtils.getUrl(event, "ReTitle");
                                    String thumbUrl = StringUtils.getUrl(event, "ThumbUrl");
                                    String redirectUrl = StringUtils.getUrl(event, "RedirectUrl");
                                    StringUtils.getUrl(event, "type");
                                    if (index < 4) {
                                        // Only slots that receive an event are made visible, and
                                        // the remaining slots keep their previous state. Each
                                        // title is written into its text view, but that view stays
                                        // hidden, and the image is the tap target.
                                        eventParts[index].setVisibility(View.VISIBLE);
                                        eventsPanel.imageLoader.displayImage(thumbUrl, eventImages[index], eventsPanel.smallImageOptions);
                                        eventTexts[index].setVisibility(View.GONE);
                                        eventTexts[index].setText(title);
                                        // Each listener captures its event's redirect URL, id,
                                        // title and thumbnail. An event without a valid redirect
                                        // URL opens nothing when tapped.
                                        eventImages[index].setOnClickListener(new EventItemClickListener2(eventsPanel, redirectUrl, activityId, title, thumbUrl));
                                    }
                                }
                                break eventsBlock;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        eventImage.setVisibility(View.GONE);
                    }

                    // Step 4 is posted whether the events area was filled or hidden.
                    sendEmptyMessageDelayed(4, (long) this.panel.refreshDelay);
                    break;
                }
                case 4: {
                    // Step 4 shows up to three street-scape tiles from the "acape" array in a
                    // horizontal row; the "more" link is wired first, regardless of the data.
                    String castSpaceJson = StringUtils.getUrl(this.panel.indexJson, "acape");
                    HomePanel castSpacePanel = this.panel;

                    castSpacePanel.rootView.findViewById(R.id.morestreetview).setOnClickListener(new StreetViewsMoreClickListener(castSpacePanel));
                    if (StringUtils.isValid(castSpaceJson)) {
                        try {
                            LinearLayout viewCast = (LinearLayout) castSpacePanel.rootView.findViewById(R.id.viewpager_layout);
                            // The row height is a third of ScreenUtils.maxWidth minus 10 dp
                            // converted to pixels; for example, 1080 gives 360 minus that amount.
                            int scRatio = ScreenUtils.maxWidth / 3 - AppUtils.dipToPx(castSpacePanel.activity, 10.0F);
                            viewCast.setLayoutParams(new LinearLayout.LayoutParams(-1, scRatio));
                            viewCast.setOrientation(LinearLayout.HORIZONTAL);
                            // Removes old tiles so that a repeated run does not add a second set.
                            viewCast.removeAllViews();
                            JSONArray scArray = NBSJSONArrayInstrumentation.init(castSpaceJson);
                            int spaceCount = scArray.length();
                            if (spaceCount > 3) {
                                spaceCount = 3;
                            }

                            new StreetScapeParser();
                            StreetEventAdapter spApi = new StreetEventAdapter(castSpacePanel.activity);
                            spApi.imageOptions = castSpacePanel.smallImageOptions;
                            spApi.items = new ArrayList<StreetScapeBean>();

                            // Each bean is appended to the adapter's list before getView is called
                            // for its position. The resulting views are added straight to the row
                            // rather than through a list widget.
                            for (int spaceIndex = 0; spaceIndex < spaceCount; ++spaceIndex) {
                                JSONObject castObj = scArray.getJSONObject(spaceIndex);
                                StreetScapeBean castBean = StreetScapeParser.parseStreetScape(castObj);
                                spApi.items.add(castBean);
                                View castView = spApi.getView(spaceIndex, null, viewCast);
                                viewCast.addView(castView);
                                // Stores the StreetScapeID as the view tag, which
                                // StreetScapeClickListener reads on click.
                                castView.setTag(StringUtils.getInt(castObj, "StreetScapeID"));
                                boolean castEnabled = StringUtils.getBoolean(castObj, "IsStreetActivity");
                                castView.setOnClickListener(new StreetScapeClickListener(castSpacePanel, castEnabled, castBean));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // Step 5 is posted even when the street-scape data is absent or invalid.
                    sendEmptyMessageDelayed(5, (long) this.panel.refreshDelay);
                    break;
                }
                case 5: {
					// Step 5 fills the news section from the optional "Top", "Middle" and "Foot"
					// parts of the "news" object. It posts no further message, so the chain ends
					// here.
					String newsJson = StringUtils.getRawString(this.panel.indexJson, "news");
					HomePanel newsPanel = this.panel;
					newsPanel.rootView.findViewById(R.id.morenews).setOnClickListener(new NewsMoreClickListener(newsPanel));
					try {
						// With no news data the step ends here, after the "more" link has already
						// been wired.
						if (!StringUtils.isValid(newsJson)) {
							break;
						}
						JSONObject newsObj = NBSJSONObjectInstrumentation.init(newsJson);
						String topJson = StringUtils.getRawString(newsObj, "Top");
						if (StringUtils.isValid(topJson)) {
							View topLayout = newsPanel.rootView.findViewById(R.id.new_top_layout);
							ViewGroup.LayoutParams lp = topLayout.getLayoutParams();
							// The top banner's height is half of ScreenUtils.maxWidth minus 50;
							// for example, 1080 gives 490.
							lp.height = ScreenUtils.maxWidth / 2 - 50;
							topLayout.setLayoutParams(lp);
							topLayout.setVisibility(View.VISIBLE);
							JSONObject topObj = NBSJSONObjectInstrumentation.init(topJson);
							ImageView topimageview = (ImageView) newsPanel.rootView.findViewById(R.id.newtop_imageview);
							TextView tToptextview = (TextView) newsPanel.rootView.findViewById(R.id.newtop_title_textview);
							String tTop = StringUtils.getRawString(topObj, "Title");
							tToptextview.setText(tTop);
							String sThumb = StringUtils.getUrl(topObj, "BigThumb");
							String redirectUrl = StringUtils.getUrl(topObj, "RedirectUrl");
							newsPanel.imageLoader.displayImage(sThumb, topimageview, newsPanel.imageOptions, new TopImageLoadListener(newsPanel));
							String newsId = StringUtils.getUrl(topObj, "NewsID");
							// Tapping the top story passes its news id, big thumbnail, title and
							// redirect URL.
							topLayout.setOnClickListener(new NewsItemClickListener3(newsPanel, newsId, sThumb, tTop, redirectUrl));
						}
						String middleListStr = StringUtils.getRawString(newsObj, "Middle");
						if (StringUtils.isValid(middleListStr)) {
							JSONArray jsonArray = NBSJSONArrayInstrumentation.init(middleListStr);
							int array = jsonArray.length();
							// Middle entries are bound by position to the rows inflated in
							// HomePanel's constructor. Positions 1 and 3 become ad rows when the
							// matching AppConfig slot exists and is enabled, and every other
							// position is a news row.
							for (int i = 0; i < array; ++i) {
								View bindView = newsPanel.middleContainer.getChildAt(i);
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								if (AppConfig.hzIndex1 != null && AppConfig.hzIndex1.enabled && i == 1) {
									newsPanel.bindAdItem(newsPanel.activity, bindView, AppConfig.hzIndex1, jsonObject);
								} else if (AppConfig.hzIndex2 != null && AppConfig.hzIndex2.enabled && i == 3) {
									newsPanel.bindAdItem(newsPanel.activity, bindView, AppConfig.hzIndex2, jsonObject);
								} else {
									newsPanel.bindNewsItem(bindView, jsonObject);
								}
							}
						}
						String footList = StringUtils.getRawString(newsObj, "Foot");
						if (StringUtils.isValid(footList)) {
							JSONObject jsonObject2 = NBSJSONObjectInstrumentation.init(footList);
							TextView titleView = (TextView) newsPanel.rootView.findViewById(R.id.footnew_textview);
							TextView sourceView = (TextView) newsPanel.rootView.findViewById(R.id.desctextview);
							TextView timeView = (TextView) newsPanel.rootView.findViewById(R.id.newstimetextview);
							String fName = StringUtils.getRawString(jsonObject2, "Title");
							titleView.setText(StringUtils.getUrl(jsonObject2, "Title"));
							sourceView.setText(StringUtils.getUrl(jsonObject2, "SourceName"));
							String time = String.valueOf(StringUtils.getUrl(jsonObject2, "CreateTime"));
							// As in bindNewsItem, ":00" is appended to CreateTime before relative
							// formatting.
							String rTime = TimeFormatter.formatRelativeTime(newsPanel.activity, time + ":00");
							timeView.setText(rTime);
							LinearLayout imageLayout = (LinearLayout) newsPanel.rootView.findViewById(R.id.footimageview_layout);
							imageLayout.removeAllViews();
							// "Description" holds a JSON array whose "value" fields are image
							// URLs. Up to three are shown in equal-width 70 dp cells, with a 5 dp
							// gap before each cell except the first.
							String url = StringUtils.getUrl(jsonObject2, "Description");
							String imgUrl = StringUtils.getUrl(jsonObject2, "RedirectUrl");
							String mImgUrl = null;
							if (StringUtils.isValid(url)) {
								JSONArray array = NBSJSONArrayInstrumentation.init(url);
								int len = array.length();
								if (len > 3) {
									len = 3;
								}
								for (int i = 0; i < len; ++i) {
									JSONObject jsonObject = array.getJSONObject(i);
									ImageView iv = new ImageView(newsPanel.activity);
									iv.setBackgroundResource(R.drawable.img_newsdefault);
									int h = AppUtils.dipToPx(newsPanel.activity, 70.0F);
									LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, h);
									lp2.weight = 1;
									if (i != 0) {
										lp2.leftMargin = AppUtils.dipToPx(newsPanel.activity, 5.0F);
									}
									iv.setLayoutParams(lp2);
									iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
									imageLayout.addView(iv);
									// Keeps the first image URL so both foot click listeners can
									// pass it on; it stays null when there are no images.
									if (mImgUrl == null) {
										mImgUrl = StringUtils.getUrl(jsonObject, "value");
									}
									newsPanel.imageLoader.displayImage(StringUtils.getUrl(jsonObject, "value"), iv, newsPanel.imageOptions);
								}
							}
							String newsId2 = StringUtils.getUrl(jsonObject2, "NewsID");
							titleView.setOnClickListener(new NewsDetailClickListener(newsPanel, newsId2, mImgUrl, fName, imgUrl));
							imageLayout.setOnClickListener(new NewsLinkClickListener(newsPanel, newsId2, mImgUrl, fName, imgUrl));
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;
                }
                default:
                    break;
            }

            // After the step runs, the message is also passed to the base Handler.handleMessage.
            super.handleMessage(msg);
        } catch (Exception ignored) {
        }

    }
}
