package app.push;

public final class Version {
    public int major;
    public int minor;
    public int patch;
    public int build;

    public final int kind;

    public Version(String version) {
        kind = 1;
        // Fewer than four parts throws ArrayIndexOutOfBoundsException, and a non-numeric part
        // throws NumberFormatException.
        String[] ps = version.split("\\.");
        major = Integer.parseInt(ps[0]);
        minor = Integer.parseInt(ps[1]);
        patch = Integer.parseInt(ps[2]);
        build = Integer.parseInt(ps[3]);
    }

    public Version() {
        kind = 0;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                // An unparsed instance prints with Object's default form.
                return super.toString();
            default:
                return major + "." + minor + "." + patch + "." + build;
        }
    }
}
