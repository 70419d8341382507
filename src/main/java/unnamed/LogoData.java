package unnamed;

/**
 * The item of a feed list that stands for the app logo row (FeedNiceLogoView). It carries
 * nothing: the view only keeps it for getData.
 */
public class LogoData {
}
