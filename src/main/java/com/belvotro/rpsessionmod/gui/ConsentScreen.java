/*
 * Full-screen consent prompt with a fixed header, a scrollable list of bullets and a footer with
 * two link texts, plus an accept button that records consent and opens a new class_442. wrapText
 * lays the text out into 12-pixel lines whenever method_25426 runs, method_25394 draws them and
 * rebuilds the clickable link areas each frame, method_25401 moves scrollAmount, and method_25402
 * opens a link from the areas of the last frame. The header stays in place; only scrollableLines
 * move, within the region between the header and 40 pixels above the bottom.
 */
package com.belvotro.rpsessionmod.gui;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class ConsentScreen extends net.minecraft.class_437 {
    /**
     * Consent id saved when the player accepts.
     */
    private final String pendingId;
    private final net.minecraft.class_2561 rawHeader;
    private final List<net.minecraft.class_2561> rawBullets;

    /**
     * Pixels scrolled from the top of the scrollable lines, kept between 0 and totalContentHeight
     * minus the visible height.
     */
    private double scrollAmount = 0;
    private int totalContentHeight = 0;

    private final List<RenderLine> headerWrappedLines = new ArrayList<>();
    private final List<RenderLine> scrollableLines = new ArrayList<>();
    /**
     * Rebuilt on every draw, so clicks match only what was visible in the last frame.
     */
    private final List<ClickArea> clickAreas = new ArrayList<>();

    /**
     * A null text marks a blank spacer line that takes up height but isn't drawn.
     */
    private record RenderLine(net.minecraft.class_5481 text) {}
    private record ClickArea(int x, int y, int width, int height, String url) {}

    public ConsentScreen(String apiId, String customHeader, List<String> customBullets) {
        super(net.minecraft.class_2561.method_43470("Consent"));
        this.pendingId = apiId;

        // Custom texts are used only when both a header and a non-empty bullet list are given;
        // otherwise the translated default header and three default bullets are shown.
        if (customHeader == null || customBullets == null || customBullets.isEmpty()) {
            this.rawHeader = net.minecraft.class_2561.method_43471("rpsessionmod.consent.header")
                    .method_27692(net.minecraft.class_124.field_1067);

            this.rawBullets = List.of(
                    net.minecraft.class_2561.method_43471("rpsessionmod.consent.bullet1").method_27692(net.minecraft.class_124.field_1080),
                    net.minecraft.class_2561.method_43471("rpsessionmod.consent.bullet2").method_27692(net.minecraft.class_124.field_1080),
                    net.minecraft.class_2561.method_43471("rpsessionmod.consent.bullet3").method_27692(net.minecraft.class_124.field_1080)
            );
        } else {
            this.rawHeader = net.minecraft.class_2561.method_43470(customHeader)
                    .method_27692(net.minecraft.class_124.field_1067);

            this.rawBullets = customBullets.stream()
                    .<net.minecraft.class_2561>map(s -> net.minecraft.class_2561.method_43470(s).method_27692(net.minecraft.class_124.field_1080))
                    .toList();
        }
    }

    @Override
    protected void method_25426() {
        // Layout depends on the current screen width and height, so it is redone each time
        // method_25426 runs.
        wrapText();

        // The button is 200 by 20, centred horizontally and 30 pixels above the bottom edge.
        this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43471("rpsessionmod.consent.accept"),
                button -> {
                    ConsentConfig.saveConsent(this.pendingId);
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(new net.minecraft.class_442());
                    }
                }
        ).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 30, 200, 20).method_46431());
    }

    private void wrapText() {
        headerWrappedLines.clear();
        scrollableLines.clear();
        // Text wraps at the screen width less 60, capped at 400: a width of 320 gives 260, and a
        // width of 854 gives 400.
        int maxWidth = Math.min(this.field_22789 - 60, 400);

        for (net.minecraft.class_5481 line : this.field_22793.method_1728(rawHeader, maxWidth)) {
            headerWrappedLines.add(new RenderLine(line));
        }

        for (net.minecraft.class_2561 bullet : rawBullets) {
            for (net.minecraft.class_5481 line : this.field_22793.method_1728(bullet, maxWidth)) {
                scrollableLines.add(new RenderLine(line));
            }
            // A blank spacer follows every bullet.
            scrollableLines.add(new RenderLine(null));
        }

        net.minecraft.class_5250 footerBase = net.minecraft.class_2561.method_43471("rpsessionmod.consent.footer_base");

        net.minecraft.class_5250 privacy = net.minecraft.class_2561.method_43471("rpsessionmod.consent.privacy_policy")
                .method_27694(s -> s.method_36139(0x5555FF).method_30938(true).method_10958(
                        new net.minecraft.class_2558(net.minecraft.class_2558.class_2559.field_11749, "https://account.portal.example/privacy")
                ));
        net.minecraft.class_5250 and = net.minecraft.class_2561.method_43471("rpsessionmod.consent.and");
        net.minecraft.class_5250 terms = net.minecraft.class_2561.method_43471("rpsessionmod.consent.terms_of_use")
                .method_27694(s -> s.method_36139(0x5555FF).method_30938(true).method_10958(
                        new net.minecraft.class_2558(net.minecraft.class_2558.class_2559.field_11749, "https://account.portal.example/terms")
                ));

        net.minecraft.class_5250 fullFooter = net.minecraft.class_2561.method_43473()
                .method_10852(footerBase).method_27693(" ")
                .method_10852(privacy).method_27693(" ")
                .method_10852(and).method_27693(" ")
                .method_10852(terms);

        for (net.minecraft.class_5481 line : this.field_22793.method_1728(fullFooter, maxWidth)) {
            scrollableLines.add(new RenderLine(line));
        }

        // With a height of 240 and two header lines the header area is 30+24+10 = 64 and the
        // scroll area 240-40-64 = 136; fifteen scrollable lines give 180, so scrolling is capped
        // at 44 pixels.
        totalContentHeight = scrollableLines.size() * 12;
        int headerAreaHeight = 30 + (headerWrappedLines.size() * 12) + 10;
        int scrollAreaHeight = this.field_22790 - 40 - headerAreaHeight;

        // Re-clamping keeps an earlier scroll position valid after a resize shortens the content
        // or enlarges the view.
        if (totalContentHeight <= scrollAreaHeight) {
            scrollAmount = 0;
        } else {
            double maxScroll = totalContentHeight - scrollAreaHeight;
            if (scrollAmount > maxScroll) {
                scrollAmount = maxScroll;
            }
        }
    }

    @Override
    public void method_25394(net.minecraft.class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        clickAreas.clear();

        int x = this.field_22789 / 2;
        int currentY = 30;

        for (RenderLine line : headerWrappedLines) {
            int lineWidth = this.field_22793.method_30880(line.text);
            context.method_35720(this.field_22793, line.text, x - lineWidth / 2, currentY, 0xFFFFFF);
            currentY += 12;
        }

        currentY += 10;
        int scrollAreaStart = currentY;
        int viewBottom = this.field_22790 - 40;

        context.method_44379(0, scrollAreaStart, this.field_22789, viewBottom);

        int contentY = scrollAreaStart - (int) scrollAmount;

        for (RenderLine line : scrollableLines) {
            // Null spacer lines and lines outside the region, with 20 pixels of slack above it,
            // are skipped but still advance contentY by 12.
            if (line.text != null && contentY > scrollAreaStart - 20 && contentY < viewBottom) {
                int lineWidth = this.field_22793.method_30880(line.text);
                int lineX = x - lineWidth / 2;

                context.method_35720(this.field_22793, line.text, lineX, contentY, 0xFFFFFF);

                final int fContentY = contentY;

                // Walks the line's styled characters; at the first one with a click event of kind
                // field_11749 it registers the whole line's width, 10 pixels high, with that
                // event's value, and stops.
                line.text.accept((index, style, codePoint) -> {
                    if (style.method_10970() != null &&
                            style.method_10970().method_10845() == net.minecraft.class_2558.class_2559.field_11749) {
                        clickAreas.add(new ClickArea(lineX, fContentY, lineWidth, 10, style.method_10970().method_10844()));
                        return false;
                    }
                    return true;
                });
            }
            contentY += 12;
        }

        context.method_44380();

        int viewHeight = viewBottom - scrollAreaStart;
        // The bar height is the visible fraction of the content, at least 10: a view of 136 over
        // 180 gives 102, and at scrollAmount 22 of a maximum 44 it sits (136-102)*0.5 = 17 pixels
        // below the region's top.
        if (totalContentHeight > viewHeight) {
            float barHeightRatio = (float) viewHeight / totalContentHeight;
            int scrollbarHeight = Math.max(10, (int) (viewHeight * barHeightRatio));
            float maxScroll = totalContentHeight - viewHeight;
            float scrollProgress = (float) (scrollAmount / maxScroll);

            int scrollbarY = scrollAreaStart + (int) ((viewHeight - scrollbarHeight) * scrollProgress);

            context.method_25294(this.field_22789 - 4, scrollbarY, this.field_22789 - 2, scrollbarY + scrollbarHeight, 0x80FFFFFF);
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amountX, double amountY) {
        int headerHeight = 30 + (headerWrappedLines.size() * 12) + 10;
        int scrollAreaHeight = this.field_22790 - 40 - headerHeight;
        if (totalContentHeight > scrollAreaHeight) {
            // Each unit of amountY moves 20 pixels, clamped to the valid range; the event is
            // consumed only when the content overflows.
            scrollAmount = net.minecraft.class_3532.method_15350(scrollAmount - (amountY * 20), 0, totalContentHeight - scrollAreaHeight);
            return true;
        }
        return super.method_25401(mouseX, mouseY, amountX, amountY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            for (ClickArea area : clickAreas) {
                // Bounds are inclusive on all sides; only button 0 is checked against the areas.
                if (mouseX >= area.x && mouseX <= area.x + area.width &&
                        mouseY >= area.y && mouseY <= area.y + area.height) {
                    try {
                        // If the URI can't be built or opened, the failure is ignored and the loop
                        // tries the remaining areas before the inherited handling.
                        net.minecraft.class_156.method_668().method_673(new URI(area.url));
                        return true;
                    } catch (Exception ignored) {}
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override public void method_25419() {}
    @Override public boolean method_25422() { return false; }
}
