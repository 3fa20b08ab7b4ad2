// Tells the host, by alert("scroll_to_bottom"), once the page has been read to its end:
// on load when it fits, or when it is scrolled to the bottom.
(function () {
    var told = false;
    function check() {
        var d = document.documentElement;
        if (!told && window.pageYOffset + window.innerHeight >= d.scrollHeight - 2) {
            told = true;
            alert("scroll_to_bottom");
        }
    }
    window.addEventListener("load", check);
    window.addEventListener("scroll", check);
})();
